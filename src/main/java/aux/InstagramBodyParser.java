/*
 * Turns the "instagramData" object of an article body JSON into an ExternalInstagramBodyItem, or
 * returns null when that object, its url or the shared fill step rejects it. The single parse
 * method walks the JSON by hand. After the url check it hands the common fields to
 * BodyItemParser.fillItem, then copies an optional caption text and location name, and finally
 * collects media entries through ExternalMediaParser. Optional parts that are missing or of the
 * wrong JSON type are skipped rather than failing the whole parse.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.body.ExternalInstagramBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalMedia;

public final class InstagramBodyParser {

    /**
     * Shared instance through which callers reach parse; the class keeps no other fields, so all
     * parse state lives in locals.
     */
    public static final InstagramBodyParser INSTANCE = new InstagramBodyParser();

    /**
     * Synchronized on the instance, so concurrent calls through INSTANCE run one at a time.
     */
    public final synchronized ExternalInstagramBodyItem parse(final JsonObject json) {
        Preconditions.checkParameterNotNull(json, "json");
        if (!json.has("instagramData")) {
            return null;
        }

        final JsonElement elementInstagram = json.get("instagramData");
        Preconditions.checkExpressionNotNull(elementInstagram, "elementInstagram");
        // A string, array or JSON null under "instagramData" yields null rather than an exception
        // from getAsJsonObject.
        if (!elementInstagram.isJsonObject()) {
            return null;
        }
        final JsonObject jsonInstagram = elementInstagram.getAsJsonObject();
        if (!jsonInstagram.has("url")) {
            return null;
        }

        final JsonElement jsonUrl = jsonInstagram.get("url");
        Preconditions.checkExpressionNotNull(jsonUrl, "jsonUrl");
        // Numbers and booleans also pass this check, so a url of 5 becomes the string "5", while a
        // JSON null url is not a primitive and returns null.
        if (!jsonUrl.isJsonPrimitive()) {
            return null;
        }

        final String url = jsonUrl.getAsString();
        // An empty url string also rejects the item, since there is nothing to link to.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // The item is created before filling so that fillItem can write the common fields straight
        // into it, and its status then decides whether the item is kept.
        final ExternalInstagramBodyItem result = new ExternalInstagramBodyItem(url);
        final int status = BodyItemParser.fillItem(jsonInstagram, result);
        // a status of 1 means the item cannot be used
        if (status == 1) {
            return null;
        }

        // Caption text is set only when "caption" is an object holding a primitive "text"; any
        // other shape leaves the caption as the constructor set it.
        if (jsonInstagram.has("caption")) {
            final JsonElement elemCaption = jsonInstagram.get("caption");
            Preconditions.checkExpressionNotNull(elemCaption, "elemCaption");
            if (elemCaption.isJsonObject()) {
                final JsonObject captionObject = elemCaption.getAsJsonObject();
                if (captionObject.has("text")) {
                    final JsonElement elemText = captionObject.get("text");
                    Preconditions.checkExpressionNotNull(elemText, "elemText");
                    if (elemText.isJsonPrimitive()) {
                        final JsonPrimitive elemTextPrimitive = elemText.getAsJsonPrimitive();
                        Preconditions.checkExpressionNotNull(elemTextPrimitive, "elemText.asJsonPrimitive");
                        result.setCaptionText(elemTextPrimitive.getAsString());
                    }
                }
            }
        }

        if (jsonInstagram.has("location")) {
            final JsonElement elemLocation = jsonInstagram.get("location");
            Preconditions.checkExpressionNotNull(elemLocation, "elemLocation");
            if (elemLocation.isJsonObject()) {
                final JsonObject locationObject = elemLocation.getAsJsonObject();
                if (locationObject.has("name")) {
                    final JsonElement elemName = locationObject.get("name");
                    Preconditions.checkExpressionNotNull(elemName, "elemName");
                    if (elemName.isJsonPrimitive()) {
                        final JsonPrimitive elemNamePrimitive = elemName.getAsJsonPrimitive();
                        Preconditions.checkExpressionNotNull(elemNamePrimitive, "elemName.asJsonPrimitive");
                        result.setLocationName(elemNamePrimitive.getAsString());
                    }
                }
            }
        }

        // The media list is built locally and handed over only when non-empty, so an item with no
        // usable media keeps its default medias.
        final ArrayList<ExternalMedia> medias = new ArrayList<>();

        if (jsonInstagram.has("medias")) {
            final JsonElement mediasElement = jsonInstagram.get("medias");
            Preconditions.checkExpressionNotNull(mediasElement, "elementMedias");
            if (mediasElement.isJsonArray()) {
                final JsonArray mediasArray = mediasElement.getAsJsonArray();
                final int count = mediasArray.size();
                for (int i = 0; i < count; i++) {
                    final JsonElement elemMedia = mediasArray.get(i);
                    Preconditions.checkExpressionNotNull(elemMedia, "elementMedia");
                    if (elemMedia.isJsonObject()) {
                        final JsonObject mediaObject = elemMedia.getAsJsonObject();
                        Preconditions.checkExpressionNotNull(mediaObject, "elementMedia.asJsonObject");
                        // Entries the media parser rejects with null are dropped, so three entries
                        // with one rejected give a list of two.
                        final ExternalMedia media = ExternalMediaParser.INSTANCE.parse(mediaObject);
                        if (media != null) {
                            medias.add(media);
                        }
                    }
                }
            }
        }

        if (!medias.isEmpty()) {
            result.setMedias(medias);
        }

        return result;
    }
}
