package aux;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Marker interface adding no members to GeneratedMessageLite.ExtendableMessageOrBuilder.
 */
public interface LiteMessageExtension extends GeneratedMessageLite.ExtendableMessageOrBuilder {
}
