/*
 * Declares an annotation descriptor that can also report whether it is ready.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;

public interface Trackable extends AnnotationDescriptor {

    boolean isReady();

}
