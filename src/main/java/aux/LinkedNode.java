package aux;

/** Base of ErrorHandler (no members of its own). */
public abstract class LinkedNode {
}
