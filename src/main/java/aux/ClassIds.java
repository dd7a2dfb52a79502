/*
 * Keeps one shared FqName for kotlin.internal.PlatformDependent, available as a constant or
 * through a static getter.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public  final class ClassIds {
    public static final FqName platformDependent = new FqName("kotlin.internal.PlatformDependent");

    public static final FqName getPlatformDependent() {
        return platformDependent;
    }
}
