/*
 * Models an operation state as one of three subclasses: Idle, Success or Failure. Each subclass
 * sets the shared success flag through the base constructor.
 */
package aux;

public abstract class Outcome {
    public final boolean success;

    public final boolean getSuccess() {
        return success;
    }

    public Outcome(boolean z) {
        this.success = z;
    }

    /**
     * The config argument is ignored, so this behaves exactly like the single-argument
     * constructor.
     */
    public Outcome(boolean z, Config config) {
        this(z);
    }

    /**
     * Idle reports success false, as Failure does, so getSuccess alone cannot tell them apart.
     */
    public static final class Idle extends Outcome {
        public static final Outcome.Idle INSTANCE = new Outcome.Idle();

        public Idle() {
            super(false, (Config) null);
        }
    }

    public static final class Success extends Outcome {
        /**
         * Shared instance; the constructor stays public, so other instances can still be created.
         */
        public static final Outcome.Success INSTANCE = new Outcome.Success();

        public Success() {
            super(true, (Config) null);
        }
    }

    public static final class Failure extends Outcome {
        public Failure(String error) {
            super(false, (Config) null);
            // The error text is checked against null here but not stored.
            Preconditions.checkNotNullParam(error, "error");
        }
    }
}
