/*
 * Marker interface that adds no members to the lite protobuf supertype it extends.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface ProtoMarker extends GeneratedMessageLite.u2bc {

}
