package aux;

import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.TaboolaBodyItem;

/**
 * A "recommendations" body item served by the widget service: the widget block.
 */
public final class RecommendationsParser {

    public static synchronized IBodyItem parse(JsonObject json, String url, String issuer, String articleId) {
        return new TaboolaBodyItem();
    }
}
