package aux;

/**
 * Implemented by types that expose their Annotations.
 */
public interface Annotated {
	Annotations getAnnotations();
}
