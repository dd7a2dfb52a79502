package aux;

/**
 * A view bound to a Provider2 (its adapter).
 */
public interface Bounded<T extends Provider2<?>> {
    T getAdapter();
}
