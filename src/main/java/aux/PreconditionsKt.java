package aux;

public class PreconditionsKt {
    /**
     * Requires that the given value is `true`. Otherwise, throws [IllegalArgumentException]
     * with the message formatted from [message] and [args].
     */
    public static void require(boolean value, String message, Object... args) {
        if (!value) {
            // The message is formatted only on failure, so passing checks skip formatting.
            throw new IllegalArgumentException(String.format(message,args));
        }
    }
}
