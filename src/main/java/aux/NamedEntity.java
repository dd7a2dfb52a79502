package aux;

/** An element that carries a name (no members of its own). */
public interface NamedEntity {
}
