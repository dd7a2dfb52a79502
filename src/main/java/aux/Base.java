package aux;

/** Adds a suppressed exception to a cause. */
public abstract class Base {
    public abstract void suppress(Throwable cause, Throwable exception);
}
