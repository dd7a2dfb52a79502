package aux;

/** A callable element (no members of its own). */
public interface Invocable {
}
