package aux;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

/**
 * A Callback2 that can also report its PrimitiveType.
 */
public interface PrimitiveTypeHolder extends Callback2 {
    PrimitiveType getType();
}
