/*
 * The serializable response body, holding one shared Meta and a list of SimilarArticle
 * recommendations. prepareCommonMeta pushes that single Meta down onto each item in the list.
 */
package ru.belrolia.reader4.relap.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendationResponse implements Serializable {
    /**
     * A fixed serialVersionUID lets stored instances deserialize as long as the field layout stays
     * compatible.
     */
    public static final long serialVersionUID = 7899843100411832775L;

    public Meta meta;
    public ArrayList<SimilarArticle> recs;

    public Meta getMeta() {
        return meta;
    }

    public ArrayList<SimilarArticle> getRecs() {
        return recs;
    }

    // Copies the shared meta onto every recommendation; false if there is nothing to apply
    public boolean prepareCommonMeta() {
        // The null checks come before isEmpty, so isEmpty is never called on a null list. For
        // example, a meta with an empty recs list still returns false.
        if (meta == null || recs == null || recs.isEmpty()) {
            return false;
        }
        for (SimilarArticle article : recs) {
            article.setMeta(meta);
        }
        return true;
    }
}
