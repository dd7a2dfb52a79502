package aux;

import com.google.gson.JsonDeserializer;
import ru.belrolia.reader4.data.article.IBodyItem;

public final class BodyDeserializer implements JsonDeserializer<IBodyItem> {

    /**
     * Overwrites any earlier id on this instance; null is stored as given.
     */
    public final void setId(String pArticleId) {
        mArticleId = pArticleId;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Reads through static currentArticleId(), so no BodyDeserializer instance is needed.
         */
        public final String getArticleId() {
            return BodyDeserializer.currentArticleId();
        }

        // Synthetic-style constructor taking a marker argument; delegates to the default one.
        public Companion(ConstructorMarker marker) {
            this();
        }
    }
}
