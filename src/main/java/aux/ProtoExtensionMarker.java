/*
 * Marker interface that extends GeneratedMessageLite.u2bc and adds no members.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface ProtoExtensionMarker extends GeneratedMessageLite.u2bc {}
