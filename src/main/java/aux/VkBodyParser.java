/*
 * Builds an ExternalVkBodyItem from the "vkontakteData" object of a JSON body element, returning
 * null when that object is missing, its "url" is not a non-empty primitive, or
 * BodyItemParser.fillItem rejects the item. After those checks it reads the optional "text",
 * "publishedAt" and "medias" fields, and hands each media object to ExternalMediaParser. An
 * optional field of the wrong JSON type is skipped, and the item is still returned.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.body.ExternalMedia;
import ru.belrolia.reader4.data.article.body.ExternalVkBodyItem;

public final class VkBodyParser {
    public static final VkBodyParser INSTANCE = new VkBodyParser();

    public synchronized ExternalVkBodyItem parse(JsonObject json) {
        Preconditions.checkParameterNotNull(json, "json");
        if (!json.has("vkontakteData"))
            return null;

        JsonElement elementVk = json.get("vkontakteData");
        Preconditions.checkNotNull(elementVk, "elementVk");

        if (!elementVk.isJsonObject())
            return null;

        JsonObject vkJson = elementVk.getAsJsonObject();

        if (!vkJson.has("url"))
            return null;

        JsonElement jsonUrl = vkJson.get("url");
        Preconditions.checkNotNull(jsonUrl, "jsonUrl");

        if (!jsonUrl.isJsonPrimitive())
            return null;

        // For a numeric primitive, Gson's getAsString returns the number's text, so a url such as
        // 42 passes as "42".
        String url = jsonUrl.getAsString();
        if (TextUtils.isEmpty(url))
            return null;

        // The item is created before fillItem so that fillItem can write the shared fields into
        // it.
        ExternalVkBodyItem vkBodyItem = new ExternalVkBodyItem(url);

        // a result of 1 means the item is to be dropped
        if (BodyItemParser.fillItem(vkJson, vkBodyItem) == 1)
            return null;

        if (vkJson.has("text")) {
            JsonElement elemText = vkJson.get("text");
            Preconditions.checkNotNull(elemText, "elemText");
            if (elemText.isJsonPrimitive()) {
                JsonPrimitive textPrimitive = elemText.getAsJsonPrimitive();
                Preconditions.checkNotNull(textPrimitive, "elemText.asJsonPrimitive");
                vkBodyItem.setText(textPrimitive.getAsString());
            }
        }

        if (vkJson.has("publishedAt")) {
            JsonElement elemPublishedAt = vkJson.get("publishedAt");
            Preconditions.checkNotNull(elemPublishedAt, "elemPublishedAt");
            if (elemPublishedAt.isJsonPrimitive()) {
                try {
                    JsonPrimitive publishedAtPrimitive = elemPublishedAt.getAsJsonPrimitive();
                    Preconditions.checkNotNull(publishedAtPrimitive, "elemPublishedAt.asJsonPrimitive");
                    // A non-numeric string such as "soon" makes getAsLong throw
                    // NumberFormatException. The catch below only logs it, so setPublishedAt is
                    // not called and the item is still returned.
                    vkBodyItem.setPublishedAt(publishedAtPrimitive.getAsLong());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // Media are collected here and set only at the end, so a null media result from the parser
        // never reaches the item.
        ArrayList<ExternalMedia> medias = new ArrayList<>();
        if (vkJson.has("medias")) {
            JsonElement elementMedias = vkJson.get("medias");
            Preconditions.checkNotNull(elementMedias, "elementMedias");

            if (elementMedias.isJsonArray()) {
                JsonArray mediasJson = elementMedias.getAsJsonArray();

                int count = mediasJson.size();
                for (int i = 0; i < count; i++) {
                    JsonElement elementMedia = mediasJson.get(i);
                    Preconditions.checkNotNull(elementMedia, "elementMedia");

                    if (elementMedia.isJsonObject()) {
                        ExternalMediaParser mediaParser = ExternalMediaParser.INSTANCE;
                        JsonObject mediaJson = elementMedia.getAsJsonObject();
                        Preconditions.checkNotNull(mediaJson, "elementMedia.asJsonObject");
                        // A null result is dropped, and the medias that are kept stay in their
                        // array order.
                        final ExternalMedia externalMedia = mediaParser.parse(mediaJson);
                        if (externalMedia != null) {
                            medias.add(externalMedia);
                        }
                    }
                }
            }
        }
        // setMedias is called only when at least one media parsed, so an absent, empty or
        // all-invalid "medias" leaves the item's medias untouched.
        if (!medias.isEmpty()) {
            vkBodyItem.setMedias(medias);
        }

        return vkBodyItem;
    }
}
