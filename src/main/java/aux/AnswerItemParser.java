/*
 * Converts one Gson object into an AnswerItem and returns null unless a non-empty primitive "id"
 * is present. The text, annotation, isRight and cover fields are optional. Each is read only when
 * it has the expected JSON shape; otherwise it stays null or false. A cover object is passed to
 * MediaJsonParser.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.AnswerItem;
import ru.belrolia.reader4.data.article.Media;

public final class AnswerItemParser {
    public static final AnswerItemParser INSTANCE = new AnswerItemParser();

    public final synchronized AnswerItem parse(JsonObject json) {
        if (!json.has("id")) {
            return null;
        }
        JsonElement elemId = json.get("id");
        if (!elemId.isJsonPrimitive()) {
            return null;
        }
        String id = elemId.getAsJsonPrimitive().getAsString();
        // A numeric id such as 7 is accepted as "7", while an empty string rejects the whole item.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String text = null;
        if (json.has("text")) {
            JsonElement elemText = json.get("text");
            if (elemText.isJsonPrimitive()) {
                text = elemText.getAsJsonPrimitive().getAsString();
            }
        }
        String annotation = null;
        if (json.has("annotation")) {
            JsonElement elemAnnotation = json.get("annotation");
            if (elemAnnotation.isJsonPrimitive()) {
                annotation = elemAnnotation.getAsJsonPrimitive().getAsString();
            }
        }
        boolean isRight = false;
        if (json.has("isRight")) {
            JsonElement elemIsRight = json.get("isRight");
            if (elemIsRight.isJsonPrimitive()) {
                // A non-boolean primitive is parsed from its string form, so "true" gives true but
                // the number 1 gives false.
                isRight = elemIsRight.getAsJsonPrimitive().getAsBoolean();
            }
        }

        Media cover = null;
        if (json.has("cover")) {
            JsonElement elementCover = json.get("cover");
            // A JSON null, array or primitive cover is skipped, leaving cover null.
            if (elementCover.isJsonObject()) {
                cover = MediaJsonParser.INSTANCE.parse(elementCover.getAsJsonObject());
            }
        }

        return new AnswerItem(id, text, isRight, annotation, cover);
    }
}
