package aux;

import kotlin.internal.PlatformImplementationsKt;

/**
 * Compat version of [Throwable.addSuppressed] that delegates to the platform implementations.
 */
public class ThrowablesKt {

	static public final void addSuppressed(Throwable receiver, Throwable exception) {
		Preconditions.checkParameterIsNotNull(receiver, "$this$addSuppressed");
		Preconditions.checkParameterIsNotNull(exception, "exception");
		// Both arguments are checked non-null first, so the platform implementation never receives
		// null.
		PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(receiver, exception);
	}
}
