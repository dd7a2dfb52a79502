/*
 * Builds a TagsBodyItem from the "lists" array of a JSON object, passing each object entry and the
 * date string to TagParser and collecting the tags it returns, then arranging them into rows;
 * every failing precondition returns null instead.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader4.data.article.body.TagsBodyItem;

public class TagsBodyParser {
    public static synchronized TagsBodyItem parseTags(JsonObject obj, String dateString){
        // TextUtils.isEmpty treats null and "" alike, so either returns null before the object is
        // read.
        if(TextUtils.isEmpty(dateString)) return null;

        TagsBodyItem result = null;

        if(!obj.has("lists")) return null;
        JsonElement element = obj.get("lists");

        if(!element.isJsonArray()) return null;
        JsonArray array = element.getAsJsonArray();

        if(array.size() == 0) return null;
        result = new TagsBodyItem();
        for(int i =0; i<array.size(); i++){
            element = array.get(i);
            if(element.isJsonObject()){
                TagItem itemTags = TagParser.INSTANCE.parse(element.getAsJsonObject(), dateString);
                if(itemTags != null) result.addTag(itemTags);
            }
        }

        // Entries that are not objects, or that TagParser returns null for, are skipped, so a
        // non-empty array can still end here with null.
        if(!result.hasOriginalTags()) return null;

        ///разбиваем строки тегов на строки максимальной длины
        result.setupTagRows();

        return result;
    }
}
