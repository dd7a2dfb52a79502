package aux;

import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.StubAdsItem;

/**
 * An "advertisement" body item: an ad slot.
 */
public final class AdvertisementParser {

    public static synchronized IBodyItem parse(JsonObject json) {
        return new StubAdsItem();
    }
}
