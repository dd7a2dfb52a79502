package aux;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface ResultFactory {
    ClassDescriptor create(ClassRef ref);
}
