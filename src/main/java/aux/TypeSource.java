package aux;

/** A source of types (no members of its own). */
public interface TypeSource {
}
