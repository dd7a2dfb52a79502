/*
 * Declares one accessor that returns the annotations attached to an implementing element.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

public interface Annotated {
	Annotations getAnnotations();
}
