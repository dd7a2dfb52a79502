/*
 * Declares the modifier flags and visibility that a Java element exposes.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public interface Modifiable extends JavaElement {

  boolean isFinal();

  boolean isStatic();

  boolean isAbstract();

  Visibility getVisibility();
}
