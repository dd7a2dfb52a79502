/*
 * A cache entry that pairs an article id and URL with similar articles, a timestamp and a
 * deprecation flag. The constructor stores nothing: both list getters return new empty lists, the
 * strings are empty, the timestamp is zero and isDeprecated is false.
 */
package ru.belrolia.reader4.relap.model;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IBodyItem;

public class RelapCacheItem {
    public RelapCacheItem(String pArticleId, String pUrl, ArrayList<SimilarArticle> pSimilarArticles) { }


    public ArrayList<IBodyItem> getRelapItems() {
        return new ArrayList<IBodyItem>();
    }

    public ArrayList<SimilarArticle> getSimilarArticles() {
        return new ArrayList<SimilarArticle>();
    }

    public boolean isDeprecated() { return false; }

    public String getArticleId() {
        return "";
    }

    public String getUrl() { return ""; }

    public long getTimestamp() {
        return 0L;
    }
}
