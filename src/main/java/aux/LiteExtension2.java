/*
 * Empty subtype of the extendable lite message-or-builder interface.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface LiteExtension2 extends GeneratedMessageLite.ExtendableMessageOrBuilder {
}
