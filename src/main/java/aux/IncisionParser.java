/*
 * Builds an Incision from the "incision" object of article JSON, which needs a non-empty title and
 * body plus an optional cover that MediaJsonParser reads. Any missing, mistyped or empty required
 * field returns null instead of throwing.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.Incision;

/**
 * Parser for article incision data
 */
public final class IncisionParser {

    /**
     * Shared instance; parse is synchronized, so calls through it run one at a time.
     */
    public static final IncisionParser INSTANCE = new IncisionParser();

    public final synchronized Incision parse(JsonObject json)
    {
        if (!json.has("incision")) {
            return null;
        }
        JsonElement elemInc = json.get("incision");
        if (!elemInc.isJsonObject()) {
            return null;
        }
        JsonObject objInc = elemInc.getAsJsonObject();
        if (!objInc.has("title")) {
            return null;
        }
        JsonElement elemTitle = objInc.get("title");
        // A JSON null or nested value fails this check, so callers get null.
        if (!elemTitle.isJsonPrimitive()) {
            return null;
        }
        // Gson turns number and boolean primitives into text, so a title of 5 becomes "5".
        final String title = elemTitle.getAsJsonPrimitive().getAsString();
        if (TextUtils.isEmpty(title)) {
            return null;
        }

        if (!objInc.has("body")) {
            return null;
        }
        JsonElement elemBody = objInc.get("body");
        if (!elemBody.isJsonPrimitive()) {
            return null;
        }
        final String body = elemBody.getAsJsonPrimitive().getAsString();
        if (TextUtils.isEmpty(body)) {
            return null;
        }

        // The cover is optional; the incision is still built without it
        Media cover = null;
        if (objInc.has("cover")) {
            JsonElement coverElement = objInc.get("cover");
            // A cover that is not an object is skipped silently.
            if (coverElement.isJsonObject()) {
                cover = MediaJsonParser.INSTANCE.parse(coverElement.getAsJsonObject());
            }
        }

        return new Incision(title, body, cover);
    }
}
