package aux;

/** Base of Size (no members of its own). */
public abstract class SizeBase {
}
