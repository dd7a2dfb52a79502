/*
 * Validates a poster JSON object field by field and copies the values into a PosterHolder only
 * after every required field has passed. Checks run in the order url, height, width, and the first
 * failure returns at once. The optional button is mapped to an int code.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Описание: читает url, height, width и button постера в holder.
 * Возвращает 0 при успехе и 1, если обязательное поле отсутствует или некорректно.
 */
public class PosterParser {
    public static synchronized int parse(JsonObject source, PosterHolder holder) {
        JsonElement elementUrl;
        JsonElement elementHeight;
        JsonElement elementWidth;
        JsonElement elementButton;

        // Every failure path returns this same value, so callers cannot tell which field was bad.
        int errorCode = 1;
        String url;
        int height;
        int width;
        // Stays 0 when button is absent, not a primitive, or an unrecognised word.
        int buttonValue = 0;

        if (!source.has("url")) {
            return errorCode;
        }
        elementUrl = source.get("url");
        if (!elementUrl.isJsonPrimitive()) {
            return errorCode;
        }
        url = elementUrl.getAsString();
        if (TextUtils.isEmpty(url)) {
            return errorCode;
        }

        if (!source.has("height")) {
            return errorCode;
        }
        elementHeight = source.get("height");
        if (!elementHeight.isJsonPrimitive()) {
            return errorCode;
        }
        // A numeric string such as "480" still parses, while "abc" throws NumberFormatException
        // and returns the error code.
        try {
            height = elementHeight.getAsInt();
        } catch (ClassCastException e) {
            return errorCode;
        } catch (NumberFormatException e) {
            return errorCode;
        } catch (IllegalStateException e) {
            return errorCode;
        }

        if (!source.has("width")) {
            return errorCode;
        }
        elementWidth = source.get("width");
        if (!elementWidth.isJsonPrimitive()) {
            return errorCode;
        }
        try {
            width = elementWidth.getAsInt();
        } catch (ClassCastException e) {
            return errorCode;
        } catch (NumberFormatException e) {
            return errorCode;
        } catch (IllegalStateException e) {
            return errorCode;
        }

        if (source.has("button")) {
            elementButton = source.get("button");
            if (elementButton.isJsonPrimitive()) {
                String button = elementButton.getAsString();
                // Matching ignores case, so "PLAY" gives 2 and "Pointer" gives 1.
                if ("pointer".equalsIgnoreCase(button)) {
                    buttonValue = 1;
                } else if ("play".equalsIgnoreCase(button)) {
                    buttonValue = 2;
                }
            }
        }

        // The holder is written only here, so on any error it keeps its previous values.
        holder.setPosterUrl(url);
        holder.setPosterHeight(height);
        holder.setPosterWidth(width);
        holder.setPosterPointerType(buttonValue);

        return 0;
    }
}
