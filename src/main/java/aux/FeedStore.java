/*
 * Exposes the handshake and feed operations as static methods, each forwarding its arguments
 * unchanged to ApiConstants and returning whatever that returns. No state lives here, so callers
 * of this class and of ApiConstants share one handshake, and any call order ApiConstants needs
 * applies here too.
 */
package aux;

import java.util.ArrayList;

import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.data.hs.Handshake;

/**
 * The handshake store under the name its Kotlin and Java callers use: every member hands over to ApiConstants, which
 * holds the one state. The int lookups are ApiConstants.getSourceUrl under the callers' names.
 */
public final class FeedStore {
    public static boolean hasHandshake() { return ApiConstants.hasHandshake(); }
    public static void loadHandshake() { ApiConstants.loadHandshake(); }
    /**
     * Unlike the no-argument overload, which returns nothing, this one passes an edition id
     * through and returns the Handshake that ApiConstants gives for it.
     */
    public static Handshake loadHandshake(String editionId) { return ApiConstants.loadHandshake(editionId); }
    public static String requestHandshake() { return ApiConstants.requestHandshake(); }
    public static void saveHandshake(Handshake handshake) { ApiConstants.saveHandshake(handshake); }
    public static void clearHandshake() { ApiConstants.handshake(); }
    public static void refreshIfStale() { ApiConstants.refreshIfStale(); }
    public static Feed findFeed(String feedId) { return ApiConstants.findFeed(feedId); }
    /**
     * Returns ArticleData for the feed id, where findFeed returns a Feed for the same id.
     */
    public static ArticleData findFeedLocation(String feedId) { return ApiConstants.findFeedLocation(feedId); }
    public static Feed getCachedFeedCopy() { return ApiConstants.getCachedFeedCopy(); }
    public static void storeTagFeed(String sectionId, String feedId, String title) { ApiConstants.storeTagFeed(sectionId, feedId, title); }
    public static ArrayList<Feed> getArticleFeeds() { return ApiConstants.getArticleFeeds(); }
    public static ArrayList<Feed> getCustomizableFeeds() { return ApiConstants.getCustomizableFeeds(); }
    public static ArrayList<Feed> getAllFeeds() { return ApiConstants.getArticleFeeds(); }
    /**
     * The code passes through untouched, so any of these six lookups called with 3 returns the
     * same string as ApiConstants.getSourceUrl(3).
     */
    public static String getPageUrl(int code) { return ApiConstants.getSourceUrl(code); }
    public static String getEndpoint(int code) { return ApiConstants.getSourceUrl(code); }
    public static String getImageBaseUrl(int code) { return ApiConstants.getSourceUrl(code); }
    public static String getBaseHost(int code) { return ApiConstants.getSourceUrl(code); }
    public static String getStoredValue(int code) { return ApiConstants.getSourceUrl(code); }
    public static String getEngageyaPubId(int code) { return ApiConstants.getSourceUrl(code); }
}
