/*
 * Builds an embed body item from a JSON object's "playbuzzData" member. It returns null unless
 * that member is an object holding a non-empty primitive "sourceUrl". The "title" and
 * "description" fields are optional and stay null when they are absent or not primitives. The
 * method is static and synchronized, so calls run one at a time on the class lock.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.body.ExternalPlaybuzzBodyItem;

public class PlaybuzzBodyParser {

    public static synchronized ExternalPlaybuzzBodyItem parse(JsonObject jsonObject) {
        if (!jsonObject.has("playbuzzData")) return null;

        JsonElement playbuzzData = jsonObject.get("playbuzzData");
        if (!playbuzzData.isJsonObject()) return null;

        JsonObject playbuzzDataJsonObject = playbuzzData.getAsJsonObject();

        if (!playbuzzDataJsonObject.has("sourceUrl")) return null;

        JsonElement sourceUrlJsonElement = playbuzzDataJsonObject.get("sourceUrl");
        if (!sourceUrlJsonElement.isJsonPrimitive()) return null;

        // A JSON null is a JsonNull, not a primitive, so it already failed the check above;
        // numbers and booleans pass and are read as their text.
        String sourceUrl = sourceUrlJsonElement.getAsString();
        if (TextUtils.isEmpty(sourceUrl)) return null;

        String title = null;
        if (playbuzzDataJsonObject.has("title")) {
            JsonElement titleJsonElement = playbuzzDataJsonObject.get("title");
            if (titleJsonElement.isJsonPrimitive()) {
                title = titleJsonElement.getAsJsonPrimitive().getAsString();
            }
        }

        String description = null;
        if (playbuzzDataJsonObject.has("description")) {
            JsonElement descriptionJsonElement = playbuzzDataJsonObject.get("description");
            if (descriptionJsonElement.isJsonPrimitive()) {
                description = descriptionJsonElement.getAsJsonPrimitive().getAsString();
            }
        }

        return new ExternalPlaybuzzBodyItem(sourceUrl, title, description);
    }
}
