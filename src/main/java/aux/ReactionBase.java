package aux;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

/** Base of TypedReaction: the source element it acts on. */
public interface ReactionBase {
    SourceElement getAction();
}
