package aux;

/** Has a count (no members of its own). */
public interface Countable {
}
