/*
 * Exposes a Java type along with its nullable and read-only flags.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;

public interface TypedQualifier extends ClassRegistry {
    JavaType getType();
    boolean isNullable();
    boolean isReadOnly();
}
