/*
 * Holds the place of the Main dispatcher: its dispatch checks throw an IllegalStateException that
 * carries the stored cause, so a coroutine sent to Main fails at its first dispatch.
 */
package aux;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** Stands for the Main dispatcher when none could be created: every use fails with the cause. */
public final class MissingMainDispatcher extends MainCoroutineDispatcher {
    public final Throwable cause;
    public final String errorHint;

    public MissingMainDispatcher(Throwable cause, String errorHint) {
        this.cause = cause;
        this.errorHint = errorHint;
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        // The immediate form is this same object, so it fails in the same way.
        return this;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        throw missing();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        throw missing();
    }

    private IllegalStateException missing() {
        // With a hint "X" the message ends in ". X"; with a null hint it stops after "initialize".
        String message = "Module with the Main dispatcher had failed to initialize" + (errorHint != null ? ". " + errorHint : "");
        return new IllegalStateException(message, cause);
    }
}
