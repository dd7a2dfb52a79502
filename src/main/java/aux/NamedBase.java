package aux;

/** A named element (no members of its own). */
public interface NamedBase {
}
