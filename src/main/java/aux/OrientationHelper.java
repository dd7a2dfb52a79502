/*
 * Sets an activity's requested screen orientation from the boolean setting "settings_enable_turn",
 * read afresh on every call; a missing setting counts as false.
 */
package aux;

import android.app.Activity;

import ru.belrolia.reader4.ApiEngineHelper;

public final class OrientationHelper {

    public static final OrientationHelper INSTANCE = new OrientationHelper();

    public final void applyOrientation(final Activity activity) {
        Preconditions.checkNotNullParameter(activity, "activity");
        boolean rotateEnabled = ApiEngineHelper.getSettings().getBooleanValue("settings_enable_turn", false);
        if (!rotateEnabled) {
            // Portrait only unless rotation is enabled in settings
            activity.setRequestedOrientation(1);
        } else {
            // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which leaves the orientation
            // choice to the system.
            activity.setRequestedOrientation(-1);
        }
    }
}
