/*
 * Keeps one shared article cache in a static field, with its methods synchronized on the holder
 * instance. saveArticles replaces the cached list's contents in place and records a hash. getHash
 * reads that hash back. restoreArticles returns a deserialized copy of the list. clearArticles
 * empties the list.
 */
package aux;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.data.TempArticlesCache;
import ru.belrolia.reader4.data.article.IArticle;

public final class ArticleCacheHolder {

    public static final ArticleCacheHolder INSTANCE = new ArticleCacheHolder();
    public static TempArticlesCache cache = new TempArticlesCache();

    public final synchronized int getHash() {
        return cache.getHash();
    }

    // Returns a copy of the cached articles made by a JSON round trip, or null if there is nothing to restore.
    public final synchronized ArrayList<IArticle> restoreArticles() {
        if (cache.getArticles().isEmpty()) {
            return null;
        }
        String json = ObjectSerializer.toJson(cache);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        TempArticlesCache articleCache;
        try {
            articleCache = ObjectSerializer.fromJson(json, TempArticlesCache.class);
        } catch (Exception e) {
            return null;
        }
        if (articleCache != null) {
            return articleCache.getArticles();
        } else {
            return null;
        }
    }

    public final synchronized void saveArticles(int i,
                                                List<? extends IArticle> pArticles) {
        TempArticlesCache cacheTemp = cache;
        cacheTemp.getArticles().clear();
        cacheTemp.getArticles().addAll(pArticles);
        // The hash is stored with the list so that getHash reports which set of articles is
        // cached.
        cacheTemp.setHash(i);
    }

    public final synchronized void clearArticles() {
        // The hash is left unchanged, so getHash still returns the last value saved.
        cache.getArticles().clear();
    }
}
