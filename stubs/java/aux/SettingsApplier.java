// Stand-in for a myTarget SDK internal (not served): reads one banner's JSON into its settings. The stand-in reads the
// view type and type, and answers whether the banner has them.
package aux;

import android.content.Context;

import org.json.JSONObject;

public final class SettingsApplier {
    public static SettingsApplier create(RequestInfo request, Config config, Context context) {
        return new SettingsApplier();
    }

    public boolean apply(JSONObject json, PageSettings settings, String mraidJs) {
        settings.getMargins().viewType = json.optString("viewType", null);
        settings.type = json.optString("type", null);
        return settings.getMargins().viewType != null;
    }
}
