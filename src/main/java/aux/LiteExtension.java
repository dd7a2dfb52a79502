package aux;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Adds no members of its own to GeneratedMessageLite.u2bc.
 */
public interface LiteExtension extends GeneratedMessageLite.u2bc {}
