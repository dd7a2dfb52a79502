package aux;

/** Base of BaseResource (no members of its own). */
public abstract class BaseItem {
}
