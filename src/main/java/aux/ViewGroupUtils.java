/*
 * Chooses how to suppress layout on a ViewGroup by platform level: from API 29 suppressLayout is
 * called directly, from 18 to 28 it is tried until a NoSuchMethodError is first seen, and older
 * levels go to ViewGroupUtilsApi14.
 */
package aux;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

public class ViewGroupUtils {
    /**
     * Shared by all views and unsynchronized; once cleared it stays false, so later API 18 to 28
     * calls do nothing.
     */
    public static boolean sSuppressLayoutSupported = true;

    public static ViewGroupImpl getImpl(ViewGroup viewGroup) {
        int version = Build.VERSION.SDK_INT;
        // Level 18 and above gets ViewGroupApi18; lower levels defer to the base implementation.
        if (version >= 18) {
            return new ViewGroupApi18(viewGroup);
        }
        return ViewGroupImplBase.getImpl(viewGroup);
    }

    @SuppressLint({"NewApi"})
    public static void setSuppressLayoutApi18(ViewGroup viewGroup, boolean suppress) {
        if (sSuppressLayoutSupported) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                // Method not available on this device; stop trying
                sSuppressLayoutSupported = false;
            }
        }
    }

    public static void setSuppressLayout(ViewGroup viewGroup, boolean suppress) {
        int version = Build.VERSION.SDK_INT;
        if (version >= 29) {
            viewGroup.suppressLayout(suppress);
        } else if (version >= 18) {
            setSuppressLayoutApi18(viewGroup, suppress);
        } else {
            ViewGroupUtilsApi14.setSuppressLayout(viewGroup, suppress);
        }
    }
}
