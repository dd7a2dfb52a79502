package aux;

/**
 * T is never used by any method here; log takes only a message.
 */
public interface Logger2<T> {
    void log(String message);
}
