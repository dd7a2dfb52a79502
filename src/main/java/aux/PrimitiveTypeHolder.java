package aux;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;

/**
 * A JavaType that can also report its PrimitiveType.
 */
public interface PrimitiveTypeHolder extends JavaType {
    PrimitiveType getType();
}
