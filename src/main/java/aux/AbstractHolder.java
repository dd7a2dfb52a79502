package aux;

/** Base of DefaultTc (no members of its own). */
public abstract class AbstractHolder {
}
