/*
 * Extends the annotation type with one accessor returning an event handler.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;

public interface BlockDataProvider extends JavaAnnotation {

    EventHandler getLoader();
}
