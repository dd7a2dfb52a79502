package aux;

/** Base of DefaultNode (no members of its own). */
public abstract class BaseNode {
}
