/*
 * Turns a JSON object carrying a "twitterData" object into an ExternalTwBodyItem, returning null
 * when required data is missing or mistyped. It needs a non-empty url, then lets
 * BodyItemParser.fillItem fill the item and possibly reject it. Optional text, publishedAt and
 * medias are added afterwards, with each media delegated to ExternalMediaParser.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.body.ExternalMedia;
import ru.belrolia.reader4.data.article.body.ExternalTwBodyItem;

public final class TwitterBodyParser {
    public static final TwitterBodyParser INSTANCE = new TwitterBodyParser();

    /**
     * Each mistyped required field, such as a non-object twitterData or a non-primitive url,
     * yields null rather than throwing; synchronization serializes calls on the shared INSTANCE.
     */
    public final synchronized ExternalTwBodyItem parse(JsonObject json) {
        if (!json.has("twitterData")) {
            return null;
        }
        JsonElement elementTw = json.get("twitterData");
        if (!elementTw.isJsonObject()) {
            return null;
        }
        final JsonObject jsontw = elementTw.getAsJsonObject();

        if (!jsontw.has("url")) {
            return null;
        }
        final JsonElement jsonUrl = jsontw.get("url");
        if (!jsonUrl.isJsonPrimitive()) {
            return null;
        }
        String url = jsonUrl.getAsString();
        // TextUtils.isEmpty rejects both null and "" here.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ExternalTwBodyItem res = new ExternalTwBodyItem(url);
        // a result of 1 means the tweet must be skipped
        if (BodyItemParser.fillItem(jsontw, res) == 1) {
            return null;
        }

        if (jsontw.has("text")) {
            JsonElement elemText = jsontw.get("text");
            if (elemText.isJsonPrimitive()) {
                res.setText(elemText.getAsJsonPrimitive().getAsString());
            }
        }
        if (jsontw.has("publishedAt")) {
            JsonElement elemPublishedAt = jsontw.get("publishedAt");
            if (elemPublishedAt.isJsonPrimitive()) {
                // A non-numeric string such as "abc" makes getAsLong throw; the item is still
                // returned, only without publishedAt.
                try {
                    res.setPublishedAt(elemPublishedAt.getAsJsonPrimitive().getAsLong());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        ArrayList<ExternalMedia> medias = new ArrayList<ExternalMedia>();
        if (jsontw.has("medias")) {
            JsonElement elementMedias = jsontw.get("medias");
            if (elementMedias.isJsonArray()) {
                JsonArray mediasArray = elementMedias.getAsJsonArray();
                int length = mediasArray.size();

                for (int i = 0; i < length; i++) {
                    JsonElement elementMedia = mediasArray.get(i);
                    // Non-object entries and ones the media parser returns null for are dropped,
                    // so three entries with one bad give two medias.
                    if (elementMedia.isJsonObject()) {
                        ExternalMedia media = ExternalMediaParser.INSTANCE.parse(elementMedia.getAsJsonObject());
                        if (media != null) {
                            medias.add(media);
                        }
                    }
                }
            }
        }
        // With no parsed media, setMedias is never called.
        if (!medias.isEmpty()) {
            res.setMedias(medias);
        }
        return res;
    }
}
