/*
 * Builds a QueueItem from a JSON response. It reads the section under the config key and applies
 * only the first entry of its "banners" array to a new PageSettings. When that entry's view type
 * is "html", the root's "html_wrapper" string becomes the item's label. A missing wrapper is
 * reported as a ParseError instead. Any missing piece or failed apply returns null.
 */
package aux;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BannerParser extends Deferred {
    public static Deferred<QueueItem> create() {
        return new BannerParser();
    }

    @Override
    public final ItemList parse(String str, RequestInfo requestInfo, ItemList optional,
            Config config, Context context) {
        // The passed-in item is reused and filled in place; a new one is created only when none is
        // given.
        QueueItem payload = (QueueItem) optional;
        JSONObject rootObj = readJson(str, context);
        if (rootObj == null) {
            return null;
        }

        JSONObject sectionObj = rootObj.optJSONObject(config.getKey());
        if (sectionObj == null) {
            return null;
        }

        JSONArray itemsArray = sectionObj.optJSONArray("banners");
        if (itemsArray == null || itemsArray.length() <= 0) {
            return null;
        }

        if (payload == null) {
            payload = QueueItem.create();
        }
        PayloadSetup.prepare();

        JSONObject settingsObj = sectionObj.optJSONObject("settings");
        if (settingsObj != null) {
            // A missing "hasAdditionalAds" key keeps the item's current enabled state.
            payload.setEnabled(settingsObj.optBoolean("hasAdditionalAds", payload.isEnabled()));
        }

        SettingsApplier settingsApplier = SettingsApplier.create(requestInfo, config, context);

        if (itemsArray.length() <= 0) {
            return null;
        }

        boolean success = false;
        // Only the first banner is used; any later entries are ignored.
        JSONObject itemObj = itemsArray.optJSONObject(0);
        if (itemObj != null) {
            PageSettings pageSettings = PageSettings.create();
            success = settingsApplier.apply(itemObj, pageSettings, rootObj.optString("mraid.js"));
            if ("html".equals(pageSettings.getMargins().getViewType())) {
                if (!rootObj.has("html_wrapper")) {
                    ParseError parseError = ParseError.create("Required field");
                    parseError.setMessage("Section has no HTML_WRAPPER field, required for viewType = html");
                    parseError.setField(config.getHtmlWrapperKey());
                    parseError.setRequestId(requestInfo.getId());
                    parseError.report(context);
                    // Forcing failure here means the item is not returned even when apply
                    // succeeded.
                    success = false;

                } else {
                    payload.setLabel(rootObj.optString("html_wrapper"));
                    // The wrapper is removed before the root is stored, so the stored JSON no
                    // longer contains it.
                    rootObj.remove("html_wrapper");
                    payload.setJson(rootObj);
                }
            }

            // On failure the item may already have its enabled flag or label changed, yet null is
            // returned.
            if (success) {
                payload.setHandler(pageSettings);
                return payload;
            }
        }

        return null;
    }
}
