package aux;

/**
 * Declares no methods; R is passed on to ResultHolder unchanged.
 */
public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends ResultHolder<R>
{

}
