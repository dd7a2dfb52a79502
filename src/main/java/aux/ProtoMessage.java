package aux;

/**
 * Minimal message contract: a default instance and an initialization check.
 */
public interface ProtoMessage {
    ProtoMessageInstance getDefaultInstanceForType();

    boolean isInitialized();
}
