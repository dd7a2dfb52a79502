/*
 * Turns a JSON object for an embedded external item into an ExternalBaseBodyItem. It needs a
 * non-empty primitive "url". An optional primitive "subtype" picks one of several subtype parsers
 * by case-insensitive match. When no parser applies, or the chosen one returns null, a bare item
 * is used instead. Subtype and url are then set on the result, and an object-valued "poster" goes
 * to PosterParser. Null is returned when "url" is missing, not a primitive, or empty.
 */
package aux;

import kotlin.text.StringsKt;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ru.belrolia.reader4.data.article.body.ExternalBaseBodyItem;

public final class ExternalItemParser {
    public static final ExternalItemParser INSTANCE = new ExternalItemParser();

    /**
     * Synchronized, so calls made through the shared INSTANCE run one at a time.
     */
    public final synchronized ExternalBaseBodyItem parse(JsonObject json) {
        Preconditions.checkParameterNotNull(json, "json");
        if (json.has("url")) {
            JsonElement elementUrl = json.get("url");
            Preconditions.checkNotNull(elementUrl, "elementUrl");
            if (elementUrl.isJsonPrimitive()) {
                String elemUrl = elementUrl.getAsString();
                Preconditions.checkNotNull(elemUrl, "elementUrl.asString");
                // An empty url string yields no item, whatever other fields the object holds.
                if (TextUtils.isEmpty(elemUrl)) {
                    return null;
                }

                String elemSubtype = null;
                if (json.has("subtype")) {
                    JsonElement elementSubtype = json.get("subtype");
                    Preconditions.checkNotNull(elementSubtype, "elemSubtype");
                    if (elementSubtype.isJsonPrimitive()) {
                        JsonPrimitive subtypePrimitive = elementSubtype.getAsJsonPrimitive();
                        Preconditions.checkNotNull(subtypePrimitive, "elemSubtype.asJsonPrimitive");
                        // A non-primitive subtype leaves elemSubtype null, so the plain fallback
                        // item is built and setSubType receives null.
                        elemSubtype = subtypePrimitive.getAsString();
                    }
                }

                // Known subtypes get a dedicated parser; anything else falls back to a plain item.
                ExternalBaseBodyItem item = null;
                if (elemSubtype != null) {
                    // The third argument makes the match ignore case, so "YouTube" also selects
                    // YoutubeItemParser.
                    if (StringsKt.equals("playbuzz", elemSubtype, true)) {
                        item = PlaybuzzBodyParser.parse(json);
                    } else if (StringsKt.equals("instagram", elemSubtype, true)) {
                        item = InstagramBodyParser.INSTANCE.parse(json);
                    } else if (StringsKt.equals("youtube", elemSubtype, true)) {
                        item = YoutubeItemParser.parse(json);
                    } else if (StringsKt.equals("vkontakte", elemSubtype, true)) {
                        item = VkBodyParser.INSTANCE.parse(json);
                    } else if (StringsKt.equals("twitter", elemSubtype, true)) {
                        item = TwitterBodyParser.INSTANCE.parse(json);
                    }
                }
                if (item == null) {
                    item = new ExternalBaseBodyItem();
                }
                // Done after dispatch, so parser-built and fallback items alike get the same url
                // and subtype.
                item.setSubType(elemSubtype);
                item.setUrl(elemUrl);

                if (json.has("poster")) {
                    JsonElement elemPoster = json.get("poster");
                    Preconditions.checkNotNull(elemPoster, "elemPoster");
                    if (elemPoster.isJsonObject()) {
                        // PosterParser fills the item in place; a poster that is not an object is
                        // ignored.
                        PosterParser.parse(elemPoster.getAsJsonObject(), item);
                    }
                }

                return item;
            }
        }

        return null;
    }
}
