package aux;

/**
 * Debug-only checks run when Java assertions are on for this package.
 */
public final class DebugFlags {
    public static final boolean DEBUG = DebugFlags.class.desiredAssertionStatus();
}
