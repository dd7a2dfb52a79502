package aux;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Adds no members. It only ties implementing types to GeneratedMessageLite.ExtendableMessageOrBuilder.
 */
public interface MessageLiteMarker extends GeneratedMessageLite.ExtendableMessageOrBuilder {
}
