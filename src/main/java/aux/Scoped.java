package aux;

/** Marks a scoped type. */
public interface Scoped {
}
