package aux;

import android.content.Context;

import ru.belrolia.reader4.ApiEngineHelper;

/**
 * The edition the user picked in the settings (its value, e.g. "ru-ru"), stored once its handshake has loaded.
 */
public final class EditionHelper {
    public static final String KEY = "settings_edition_value";

    public static void selectEdition(Context context, String editionValue) {
        ApiEngineHelper.getInstance().putStringValue(KEY, editionValue);
        ApiEngineHelper.getInstance().commitStringDutyValues();
    }

    public static String getEdition() {
        return ApiEngineHelper.getInstance().getStringValue(KEY, null);
    }
}
