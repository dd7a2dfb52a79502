/*
 * Exposes a message's default instance and whether it is initialized.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public interface ProtoMessage {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
