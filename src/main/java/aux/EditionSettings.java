package aux;

import ru.belrolia.reader4.ApiEngineHelper;

/** The edition the user picked in the settings (EditionSelectTask stores it); null until one is picked. */
public final class EditionSettings {
    private EditionSettings() {
    }

    public static String getEdition() {
        return ApiEngineHelper.dutyHelperToken().getStringValue("settings_selected_editions", null);
    }
}
