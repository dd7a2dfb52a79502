package aux;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.SeparatorItem;

/**
 * A "separator" body item: a divider with an optional "label" and "publishedAt" time.
 */
public final class SeparatorParser {

    public static synchronized IBodyItem parse(JsonObject json) {
        JsonElement label = json.get("label");
        JsonElement published = json.get("publishedAt");
        return new SeparatorItem(published != null && published.isJsonPrimitive() ? published.getAsLong() : 0,
                label != null && label.isJsonPrimitive() ? label.getAsString() : null);
    }
}
