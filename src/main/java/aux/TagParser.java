/*
 * Builds a TagItem from one JSON object, returning null whenever the object cannot yield a valid
 * tag. The id and title must both be present, primitive and non-empty. The type is optional and
 * only changes the item when it reads "supertag". A single shared instance is exposed, and parse
 * is synchronized on it.
 */
package aux;

import kotlin.text.StringsKt;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ru.belrolia.reader4.data.article.TagItem;

public final class TagParser {
    public static final TagParser INSTANCE = new TagParser();
    
    /**
     * The issuer is not read from the JSON but passed straight into the new TagItem.
     */
    public synchronized TagItem parse(JsonObject json, String issuer) {
        Preconditions.checkParameterNotNull(json, "json");
        Preconditions.checkParameterNotNull(issuer, "issuer");
        if (!json.has("id")) {
            return null;
        }
        JsonElement jsonElement = json.get("id");
        Preconditions.checkNotNull(jsonElement, "json.get(TOKEN_ID)");
        if (!jsonElement.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive asJsonPrimitive = jsonElement.getAsJsonPrimitive();
        Preconditions.checkNotNull(asJsonPrimitive, "elementId.asJsonPrimitive");
        String asString = asJsonPrimitive.getAsString();
        Preconditions.checkNotNull(asString, "jsonId.asString");
        // Gson's getAsString renders numeric primitives as text, so an id of 42 becomes "42" and
        // is accepted, while "" is rejected.
        if (TextUtils.isEmpty(asString)) {
            return null;
        }
        if (!json.has("title")) {
            return null;
        }
        JsonElement jsonElement2 = json.get("title");
        Preconditions.checkNotNull(jsonElement2, "json.get(TOKEN_TITLE)");
        if (!jsonElement2.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive asJsonPrimitive2 = jsonElement2.getAsJsonPrimitive();
        Preconditions.checkNotNull(asJsonPrimitive2, "elementTitle.asJsonPrimitive");
        String asString2 = asJsonPrimitive2.getAsString();
        Preconditions.checkNotNull(asString2, "jsonTitle.asString");
        if (TextUtils.isEmpty(asString2)) {
            return null;
        }
        TagItem tagItem = new TagItem(issuer, asString, asString2);
        // Without a type key the tag is returned without any setType call.
        if (!json.has("type")) {
            return tagItem;
        }
        JsonElement jsonElement3 = json.get("type");
        Preconditions.checkNotNull(jsonElement3, "json.get(TOKEN_TYPE)");
        // A present but non-primitive type discards the whole tag even though id and title passed;
        // with Gson, "type": null or an array counts as present and lands here.
        if (!jsonElement3.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive asJsonPrimitive3 = jsonElement3.getAsJsonPrimitive();
        Preconditions.checkNotNull(asJsonPrimitive3, "elementTag.asJsonPrimitive");
        String asString3 = asJsonPrimitive3.getAsString();
        Preconditions.checkNotNull(asString3, "tagType.asString");
        // A "supertag" type (case-insensitive) sets the item type to 20
        if (StringsKt.equals("supertag", asString3, true)) {
            tagItem.setType(20);
            return tagItem;
        }
        else {
            // Any other type value, such as "tag", leaves the item's type untouched.
            return tagItem;
        }
    }
}
