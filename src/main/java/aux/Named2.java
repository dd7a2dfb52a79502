package aux;

/**
 * Implemented by types that expose a Name through getName.
 */
public interface Named2 {
    Name getName();
}
