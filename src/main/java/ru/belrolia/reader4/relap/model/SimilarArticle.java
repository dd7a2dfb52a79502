/*
 * A serializable recommended item with a URL, text, image, type and tracking ids, plus its parent
 * article and the Meta that RecommendationResponse.prepareCommonMeta assigns to it.
 */
package ru.belrolia.reader4.relap.model;

import java.io.Serializable;

public class SimilarArticle implements Serializable {
    /**
     * Every getter in this class returns null or false and each setter ignores its argument, so
     * getCommonMeta still returns null after setMeta.
     */
    public String getArticleId() { return null; }

    public String getSimilarUrl() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public String getType() {
        return null;
    }

    public Meta getCommonMeta() {
        return null;
    }

    public void setMeta(Meta meta) {

    }

    public boolean isRecommended() {
        return false;
    }

    /**
     * Both isRecommended and isAdvertisement return false, so no item is classed as either.
     */
    public boolean isAdvertisement() {
        return false;
    }

    public String getParentArticleId() {
        return null;
    }

    public String getParentUrl() {
        return null;
    }

    public void setParentUrl(String url) {

    }

    public void setParentArticleId(String pId) {

    }

    public String getRgid() {
        return null;
    }

    public String getRid() {
        return null;
    }

    public void setUrl(String url) {

    }
}
