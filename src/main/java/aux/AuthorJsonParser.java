/*
 * Turns one author JSON object into an Author, with the avatar parsed by MediaJsonParser; returns
 * null when the author has no usable name.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.Author;
import ru.belrolia.reader4.data.article.Media;

/**
 * One author object: "displayName" (required), "position" and an "avatar" media.
 */
public final class AuthorJsonParser {
    public static final AuthorJsonParser INSTANCE = new AuthorJsonParser();

    public final synchronized Author parse(JsonObject json) {
        JsonElement name = json.get("displayName");
        // A missing, non-primitive or empty displayName drops the whole author; a numeric value is
        // kept in its string form, so 5 gives "5".
        if (name == null || !name.isJsonPrimitive() || TextUtils.isEmpty(name.getAsString())) {
            return null;
        }
        JsonElement position = json.get("position");
        JsonElement avatar = json.get("avatar");
        Media media = avatar != null && avatar.isJsonObject() ? MediaJsonParser.INSTANCE.parse(avatar.getAsJsonObject()) : null;
        return new Author(name.getAsString(), position != null && position.isJsonPrimitive() ? position.getAsString() : null, media);
    }
}
