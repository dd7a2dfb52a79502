/*
 * Models a version number as an int array plus a pre-release flag, and judges compatibility
 * against CURRENT, which is fixed at 1.1.16 when the class loads.
 */
package aux;

import java.util.Arrays;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppVersion extends BinaryVersion {
    public static final AppVersion CURRENT;
    public final boolean preRelease;

    static {
        new Companion((DefaultConstructorMarker) null);
        CURRENT = new AppVersion(1, 1, 16);
        new AppVersion();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public AppVersion(int... numbers) {
        this(numbers, false);
    }

    public AppVersion(int[] versionArray, boolean preRelease2) {
        // Copying the array keeps later edits to the caller's array from changing this version.
        super(Arrays.copyOf(versionArray, versionArray.length));
        preRelease = preRelease2;
    }

    /*
     * Version 1.0 is never compatible; pre-release builds must be at least CURRENT,
     * other builds accept 1.x up to 1.4.
     */
    public final boolean isCompatible() {
        if (getMajor() == 1 && getMinor() == 0) {
            return false;
        }
        // Plain 1.3 passes and plain 1.5 fails; pre-release 1.1.15 fails because it is below
        // 1.1.16.
        return preRelease ? isAtLeast(CURRENT) : getMajor() == 1 && getMinor() <= 4;
    }
}
