/*
 * Reads the array under the given key and hands each object element to MediaJsonParser. The media
 * that parse are wrapped into one BodyItem of type "media".
 */
package aux;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.BodyItem;

/**
 * A "media" (or "photobook") body item: the photos of the array under key, as one media item;
 * null when none parses.
 */
public final class MediaParser {

    public static synchronized IBodyItem parse(JsonObject json, String key) {
        JsonElement element = json.get(key);
        if (element == null || !element.isJsonArray()) {
            return null;
        }
        ArrayList<Media> medias = new ArrayList<>();
        JsonArray array = element.getAsJsonArray();
        for (int i = 0; i < array.size(); i++) {
            // Non-object elements and objects that MediaJsonParser rejects are skipped, so an
            // array like [{...}, 5, {...}] yields at most two media.
            if (array.get(i).isJsonObject()) {
                Media media = MediaJsonParser.INSTANCE.parse(array.get(i).getAsJsonObject());
                if (media != null) medias.add(media);
            }
        }
        if (medias.isEmpty()) {
            return null;
        }
        BodyItem item = new BodyItem();
        // The type is "media" whatever key was read, including "photobook".
        item.setType("media");
        item.setMedias(medias);
        return item;
    }
}
