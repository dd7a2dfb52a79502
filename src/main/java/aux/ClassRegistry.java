/*
 * Combines annotation-owner, modifiable and listener roles in one type that also hands out a
 * JavaClass.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

public interface ClassRegistry extends JavaAnnotationOwner, Modifiable, Listener {

    JavaClass getRegistry();
}
