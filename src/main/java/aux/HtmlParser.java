package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.BodyItem;

/**
 * An "html" body item: a text paragraph; null when "html" is missing or empty.
 */
public final class HtmlParser {

    public static synchronized IBodyItem parse(JsonObject json) {
        JsonElement html = json.get("html");
        if (html == null || !html.isJsonPrimitive() || TextUtils.isEmpty(html.getAsString())) {
            return null;
        }
        BodyItem item = new BodyItem();
        item.setType("html");
        item.setHtml(html.getAsString());
        return item;
    }
}
