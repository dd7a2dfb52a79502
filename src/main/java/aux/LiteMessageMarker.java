/*
 * Declares an empty interface whose only content is inheriting GeneratedMessageLite.u2bc.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface LiteMessageMarker extends GeneratedMessageLite.u2bc {
}
