package aux;

/**
 * Expression node whose copy() hands back a builder of the node (Copyable narrows it).
 */
public interface Throw {
    Builder<? extends Throw> copy();

    interface Builder<T> {
    }
}
