/*
 * Declares a single accessor that returns a Kotlin reflection Name for the implementing object.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface Named2 {
    Name getName();
}
