/*
 * Adds no members; it only extends the protobuf-lite extendable message-or-builder interface.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface LiteMessageExtension2 extends GeneratedMessageLite.ExtendableMessageOrBuilder {
}
