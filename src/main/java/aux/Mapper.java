package aux;

import kotlin.Function;

/**
 * Adds a one-argument invoke from P1 to R to what Function<R> requires.
 */
public interface Mapper<P1,R> extends Function<R> {
    public R invoke(P1 p1);

}
