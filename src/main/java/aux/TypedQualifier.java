package aux;

/**
 * Pairs a type with nullable and read-only flags.
 */
public interface TypedQualifier extends ClassRegistry {
    Callback2 getType();
    boolean isNullable();
    boolean isReadOnly();
}
