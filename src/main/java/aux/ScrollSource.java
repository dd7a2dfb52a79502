package aux;

/**
 * A ContentType that exposes another ContentType through getDelegate.
 */
public interface ScrollSource extends ContentType {
    ContentType getDelegate();
}
