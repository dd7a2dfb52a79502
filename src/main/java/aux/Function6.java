/*
 * Declares a function type with six type parameters and a result R, adding no methods.
 */
package aux;

import kotlin.Function;

public interface Function6<P1, P2, P3, P4, P5, P6, R>
    extends Function<R>
{
}
