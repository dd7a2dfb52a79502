package aux;

import com.google.gson.JsonDeserializer;
import ru.belrolia.reader4.data.article.IBodyItem;

/**
 * Gson deserializer for IBodyItem values; issuer, article id and URL are held as mutable
 * per-instance state.
 */
public final class BodyDeserializer implements JsonDeserializer<IBodyItem> {

    public static final Companion Companion = new Companion(null);

    /**
     * Evaluates to "BodyDeserializer".
     */
    public static final String TAG = BodyDeserializer.class.getSimpleName();

    public String mIssuer;
    public String mArticleId;
    public String mUrl;

    public final void setIssuer(final String pIssuer) {
        this.mIssuer = pIssuer;
    }

    public final void setUrl(final String pUrl) {
        this.mUrl = pUrl;
    }
}
