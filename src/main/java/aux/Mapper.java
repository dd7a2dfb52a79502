package aux;

/**
 * Adds a one-argument invoke from P1 to R to what Supplier<R> requires.
 */
public interface Mapper<P1,R> extends Supplier<R> {
    public R invoke(P1 p1);

}
