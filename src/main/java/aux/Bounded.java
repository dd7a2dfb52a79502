package aux;

/**
 * Declares no members; only the Provider2 bound on T constrains usage.
 */
public interface Bounded<T extends Provider2<?>> {
}
