package aux;

import kotlin.Function;

/**
 * Three-argument call returning R, also usable wherever a Function is expected.
 */
public interface TriFunction<P1, P2, P3, R> extends Function<R> {
	R invoke(P1 first, P2 second, P3 third);
}
