package aux;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Marker interface adding no members to GeneratedMessageLite.u2bc.
 */
public interface LiteMessageExtension extends GeneratedMessageLite.u2bc {
}
