package aux;

/** Root of the tree node types. */
public interface Node {
}
