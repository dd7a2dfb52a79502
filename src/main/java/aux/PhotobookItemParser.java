/*
 * Turns a JSON object into a photobook body item. The linked-article fields are read first, then
 * each object in the "photobook" array is parsed into a Media. Failure at either stage yields null
 * rather than a partial item. Parse is synchronized on the shared INSTANCE.
 */
package aux;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.ArticlePhotobookItem;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;

public final class PhotobookItemParser {

    public static final PhotobookItemParser INSTANCE = new PhotobookItemParser();

    public final synchronized IBodyItem parse(JsonObject json) {
        Preconditions.checkParameterNotNull(json, "json");

        // The linked-article part must parse first; without it no photobook item is returned.
        LinkedArticleItem linkedArticleItem = LinkedArticleParser.parse(json, false);
        if (linkedArticleItem == null) {
            return null;
        }

        ArticlePhotobookItem photobookItem = new ArticlePhotobookItem(linkedArticleItem);

        if (!json.has("photobook")) {
            return null;
        }

        final JsonElement elementMedias = json.get("photobook");
        Preconditions.checkNotNull(elementMedias, "elementMedias");

        // A "photobook" value that is not an array, such as a string or object, falls through to
        // the final null.
        if (elementMedias.isJsonArray()) {

            ArrayList<Media> medias = new ArrayList<>();

            final JsonArray jsonArray = elementMedias.getAsJsonArray();
            final int count = jsonArray.size();

            for (int i = 0; i < count; i++) {
                final JsonElement elementMedia = jsonArray.get(i);
                Preconditions.checkNotNull(elementMedia, "elementMedia");

                // Non-object entries and entries MediaJsonParser rejects are skipped, so [obj, 5,
                // obj] can yield two medias.
                if (elementMedia.isJsonObject()) {

                    final Media media = MediaJsonParser.INSTANCE.parse(elementMedia.getAsJsonObject());
                    if (media != null) {
                        medias.add(media);
                    }

                }
            }

            // An array with no usable media, including an empty one, gives null.
            if (medias.isEmpty()) {
                return null;
            }

            photobookItem.setMedias(medias);
            return photobookItem;
        }

        return null;
    }
}
