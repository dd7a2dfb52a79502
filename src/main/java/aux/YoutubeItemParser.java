/*
 * Turns an article body's JSON object into an ExternalYoutubeBodyItem by reading the nested
 * "youtubeData" object. It returns null when that object is absent or is not an object. A missing
 * or non-primitive url only leaves the url null.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.body.ExternalYoutubeBodyItem;

/**
 * An embedded YouTube video: "youtubeData" with the video "id" and its "url"; null without an id.
 */
public final class YoutubeItemParser {

    public static synchronized ExternalYoutubeBodyItem parse(JsonObject json) {
        JsonElement data = json.get("youtubeData");
        if (data == null || !data.isJsonObject()) {
            return null;
        }
        JsonElement id = data.getAsJsonObject().get("id");
        JsonElement url = data.getAsJsonObject().get("url");
        // A JSON null or an empty string counts as no id, so {"youtubeData":{"id":""}} yields
        // null.
        if (id == null || !id.isJsonPrimitive() || TextUtils.isEmpty(id.getAsString())) {
            return null;
        }
        return new ExternalYoutubeBodyItem(id.getAsString(), url != null && url.isJsonPrimitive() ? url.getAsString() : null);
    }
}
