/*
 * Static entry points for fetching recommendations for a URL, caching a RelapCacheItem per URL,
 * clearing that cache, and recording hits, clicks, visibility and views of a SimilarArticle under
 * its parent URL. In these bodies, each void method returns without effect.
 */
package ru.belrolia.reader4.relap;

import retrofit2.Callback;

import ru.belrolia.reader4.relap.model.RecommendationResponse;
import ru.belrolia.reader4.relap.model.RelapCacheItem;
import ru.belrolia.reader4.relap.model.SimilarArticle;

public class RelapWrap {

    public static void getRecomendationsAsynch(String url, Callback<RecommendationResponse> callback) { }

    public static void putRelapCacheItem(String url, RelapCacheItem relapCacheItem) { }

    /**
     * Returns null for any url, even one just given to putRelapCacheItem, so callers must treat a
     * missing cache item as the normal result.
     */
    public static RelapCacheItem getRelapCacheItem(String url) {
        return null;
    }

    public static void clear() { }

    public static void registerHit(SimilarArticle similarArticle, String parentUrl) { }

    public static void registerClick(SimilarArticle similarArticle, String parentUrl) { }

    public static void registerItemVisible(SimilarArticle similarArticle, String parentUrl) { }

    public static void registerView(SimilarArticle similarArticle, String parentUrl) { }
}
