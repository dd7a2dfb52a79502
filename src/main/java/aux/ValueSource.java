package aux;

/** Holds a plain value. */
public interface ValueSource {
    Object getValue();
}
