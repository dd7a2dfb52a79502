package aux;

import android.app.Activity;

import ru.belrolia.reader4.ApiEngineHelper;

/** The app theme (0 white, 1 black) as stored under "settings_theme", and what depends on it. */
public final class ThemeHelper {
    public static void saveTheme(int theme) {
        ApiEngineHelper.getPreferences().putIntValue("settings_theme", theme);
    }

    /** Colours the activity's status bar for the theme. */
    public static void bindRequestId(Activity activity, int theme) {
        ThemeColors.setStatusBarTheme(activity, theme);
    }

    /** The activity's screen orientation, which decides how list items are laid out. */
    public static int getViewMode(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }
}
