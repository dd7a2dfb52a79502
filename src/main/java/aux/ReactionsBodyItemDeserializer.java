/*
 * Builds a ReactionsBodyItem for Gson by creating one with three empty strings, then letting
 * ReactionsParser fill it from the JSON array.
 */
package aux;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;

public final class ReactionsBodyItemDeserializer implements JsonDeserializer<ReactionsBodyItem> {
    @Override
    public ReactionsBodyItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        ReactionsBodyItem item = ReactionsParser.INSTANCE.createItem("", "", "");
        // Gson's getAsJsonArray throws if json is not an array.
        ReactionsParser.INSTANCE.collectReactions(json.getAsJsonArray(), item);
        return item;
    }
}
