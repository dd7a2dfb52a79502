/*
 * Holds the fully qualified name kotlin.suspend as a shared constant.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class SuspendMarkers {
   public static final FqName SUSPEND = new FqName("kotlin.suspend");
}
