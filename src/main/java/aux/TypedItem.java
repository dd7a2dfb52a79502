/*
 * Declares an annotation owner that exposes a name, an enabled flag and a type.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;

public interface TypedItem extends JavaAnnotationOwner {

    Name getName();

    boolean isEnabled();

    JavaType getType();
}
