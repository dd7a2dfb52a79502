package aux;

/**
 * T is never used by any method here; setStyle takes the style as text.
 */
public interface Logger2<T> {
    void setStyle(String style);
}
