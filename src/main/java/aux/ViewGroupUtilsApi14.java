package aux;

import android.view.ViewGroup;

/** {@link ViewGroupUtils} for versions below API 18. */
public class ViewGroupUtilsApi14 {
    public static void setSuppressLayout(ViewGroup viewGroup, boolean suppress) {
        // ViewGroup has no suppressLayout before API 18 (and the app's minSdk is 21), so layout stays on.
    }
}
