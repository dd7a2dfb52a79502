package aux;

import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.IBodyItem;

/**
 * A "recommendations" body item when the service is Engageya. The Engageya widget (an outside
 * service) has no holder in this build, so the block is left out of the body.
 */
public final class EngageyaRecommendationsParser {

    public static synchronized IBodyItem parse(JsonObject json, String url, String issuer, String articleId) {
        return null;
    }
}
