package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.body.LinkedArticleItem;

/**
 * A reference to another article ("id", "issuer", "title", "url", "publishedAt"); null unless id,
 * issuer, title and url are all given. showReadAlso marks the item that carries the "read also" label.
 */
public final class LinkedArticleParser {

    public static synchronized LinkedArticleItem parse(JsonObject json, boolean showReadAlso) {
        String id = string(json, "id");
        String issuer = string(json, "issuer");
        String title = string(json, "title");
        String url = string(json, "url");
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(issuer) || TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            return null;
        }
        JsonElement published = json.get("publishedAt");
        long publishedAt = published != null && published.isJsonPrimitive() ? published.getAsLong() : 0;
        LinkedArticleItem item = new LinkedArticleItem(id, issuer, title, url, publishedAt);
        item.setShowReadAlso(showReadAlso);
        return item;
    }

    private static String string(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }
}
