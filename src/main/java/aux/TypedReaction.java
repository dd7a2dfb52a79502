package aux;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

public interface TypedReaction extends ReactionBase {
    TypeInfo getType();

    /**
     * Redeclared so TypedReaction callers get a SourceElement action.
     */
    @Override
    SourceElement getAction();
}
