/*
 * Loads the api_engine native library when the class initializes and exposes its JNI methods
 * through one shared ApiEngineHelper instance. The constructor runs two native setup calls in a
 * fixed order, so calls made through the shared instance come after that setup. The native side
 * covers typed key-value storage with commit calls, favorites, polls, opened articles, cached
 * article blocks and image URLs. The public non-native wrappers pass the shared nativeToken as the
 * inst argument, turn empty identifiers away before reaching native code, and several of them run
 * ThreadHelper's thread check first.
 */
package ru.belrolia.reader4;

import android.content.Context;
import android.text.TextUtils;

import aux.CrashReporter;
import aux.FeedStore;
import aux.NativeLoader;
import aux.ThreadHelper;

import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;
import ru.belrolia.reader4.event.favorite.FavoriteBundle;

public class ApiEngineHelper {

    /**
     * Carries no data in Java; every wrapper below passes this same object as inst, so the native
     * side always receives one consistent reference.
     */
    public static final Object nativeToken = new Object();
    /**
     * Passed only once, to initDutyHelper in the constructor, not to the per-call wrappers.
     */
    public static final Object dutyHelperToken = new Object();

    /**
     * Names handed to System.loadLibrary in array order by the static initializer.
     */
    public static final String[] libraryNames = { "api_engine" };
    /**
     * Holds the UnsatisfiedLinkError from a failed load, or stays null when every library loaded.
     */
    public static Throwable loadError = null;

    static {
        loadError = null;

        // The error check sits at the top of each pass, so a failure stops the remaining names
        // from loading and is reported before the break; with a single name a failure ends the
        // loop without reaching that check, leaving the error only in loadError.
        for (String name : libraryNames) {
            if (loadError != null) {
                CrashReporter.report(loadError);
                break;
            }

            try {
                System.loadLibrary(name);
            } catch (UnsatisfiedLinkError err) {
                // The failing name is passed to NativeLoader together with the application
                // instance, and then the error is kept so the next pass can stop.
                NativeLoader.reportLoadFailure(ReaderApp.getInstance(), name);
                loadError = err;
            }
        }
    }

    /**
     * The instance is built when SingletonHolder is first initialized, which happens on the first
     * get call; JVM class initialization runs this once, so getInstance and the methods below all
     * return the same object.
     */
    public static class SingletonHolder {
        public static final ApiEngineHelper INSTANCE = new ApiEngineHelper();

        public static ApiEngineHelper get() {
            return INSTANCE;
        }
    }

    public static ApiEngineHelper getInstance() {
        return SingletonHolder.get();
    }

    // Callers reach the one instance under these names too.
    public static ApiEngineHelper dutyHelperToken() { return getInstance(); }
    public static ApiEngineHelper getSettings() { return getInstance(); }
    public static ApiEngineHelper getPreferences() { return getInstance(); }
    public static ApiEngineHelper getHelper() { return getInstance(); }
    public static ApiEngineHelper getDutyHelper() { return getInstance(); }
    public static ApiEngineHelper getFavoriteConfig() { return getInstance(); }
    public static ApiEngineHelper getDutyStore() { return getInstance(); }
    public static ApiEngineHelper getApiService() { return getInstance(); }
    public static ApiEngineHelper getPollAnswerStore() { return getInstance(); }
    public static ApiEngineHelper dutyHelper() { return getInstance(); }
    public static ApiEngineHelper loadShortExternalArticles() { return getInstance(); }
    public static ApiEngineHelper getWebEngine() { return getInstance(); }
    public static ApiEngineHelper getUserAgentProvider() { return getInstance(); }
    public static ApiEngineHelper getSettingsStore() { return getInstance(); }
    public static ApiEngineHelper getImageService() { return getInstance(); }
    public static ApiEngineHelper getFavoriteCount() { return getInstance(); }
    public static ApiEngineHelper getArticleState() { return getInstance(); }
    public static ApiEngineHelper userAgentProvider() { return getInstance(); }
    public static ApiEngineHelper urlBuilder() { return getInstance(); }
    public static ApiEngineHelper loadArticles() { return getInstance(); }
    public static ApiEngineHelper libraryNames() { return getInstance(); }
    public static ApiEngineHelper init() { return getInstance(); }
    public static ApiEngineHelper getStorage() { return getInstance(); }
    public static ApiEngineHelper getOpenedArticlesStore() { return getInstance(); }
    public static ApiEngineHelper getHttpHelper() { return getInstance(); }
    public static ApiEngineHelper getEngine() { return getInstance(); }
    public static ApiEngineHelper getDutyHelperToken() { return getInstance(); }
    public static ApiEngineHelper getBillingHelper() { return getInstance(); }
    public static ApiEngineHelper getAppSettings() { return getInstance(); }
    public static ApiEngineHelper getApi() { return getInstance(); }
    public static ApiEngineHelper blockUpdater() { return getInstance(); }

    /**
     * If the static initializer failed to load the library, these native calls throw
     * UnsatisfiedLinkError, as any native method does without its library.
     */
    public ApiEngineHelper() {
        // initDutyHelper runs before init, so duty-helper setup with dutyHelperToken is in place
        // before the general init with the application context.
        initDutyHelper(ReaderApp.getInstance(), dutyHelperToken);
        init(ReaderApp.getInstance(), 60);
    }

    /**
     * The constructor passes 60 here, taken as seconds per the parameter name.
     */
    public native void init(Context context, int connectTimeoutSeconds);

    public native void putStringValue(String key, String value);

    public native void putBooleanValue(String key, boolean value);

    public native void putIntValue(String key, int value);

    public native void putLongValue(String key, long value);

    public native boolean getBooleanValue(String key, boolean defaultValue);

    public native int getIntValue(String key, int defaultValue);

    public native long getLongValue(String key, long defaultValue);

    public native String getStringValue(String key, String defaultValue);

    public native int removeStringValue(String key);

    public native int removeIntValue(String key);

    public native int removeLongValue(String key);

    public native int removeBooleanValue(String key);

    public native boolean isSubscribed();

    public native boolean isBillingSuccess();

    public native String getUserId(Context context);

    public native String getAppVersionName();

    public native int getLimitFavoriteArticles();

    public native long getArticlesSize(Context context);

    public native void commitIntDutyValues();

    public native void commitLongDutyValues();

    public native void commitBooleanDutyValues();

    public native void commitStringDutyValues();

    public native void commitDutyValues();

    public native String getUserAgent(Context context);

    public native boolean isPollAnswerSelected(Context context, String pollId);

    public native int getPollVotesAnswer(Context context, String pollId);

    public native boolean isOpenedArticle(Context context, String hrefUrl);

    public native boolean hasPollAnswer(Context context, String pollId);

    public native void setArticleAsOpened(Context context, String uid);

    public native void commitOpenedArticle(Context context);

    public native void commitPollAnswerResult(Context context);

    public native void updatePollAnswerResult(Context context, String searchString, String replaceOldString, String replaceString, int value, boolean boolProp);

    public native String getPreparedUrl(String sourceUrl, String[] keys, String[] values);

    /**
     * Declared final like the other native methods that take an inst argument, so subclasses
     * cannot replace them.
     */
    public final native void initDutyHelper(Context context, Object inst);

    public final native LikeDislikeBodyItem getLikeDislikeBodyItem(
            Context context, Object inst, String id, String pollId);

    public final native int updateLikeDislikeBodyItem(
            Context context, Object inst, String id, int dislikeless);

    public final native boolean isFavorite(Context context, Object inst, String id, String pollId);

    public final native boolean deleteFavorite(Context context, Object inst, String id, String pollId);

    public final native boolean addFavorite(Context context, Object inst, String id, String pollId);

    public final native int getNumberFavoriteArticles(Context context, Object inst);

    public final native void getFavoriteArticles(Context context, Object inst, FavoriteBundle data);

    public final native void getFavoriteArticlesFull(Context context, Object inst, FavoriteBundle data);

    public final native ArticleFull getOneArticleData(Context context, Object inst, String uid, String pollId);

    public final native ArticleBundle getArticlesFullFromCachedBlock(Context context, Object inst, String filename);

    public final native ArticleBundle getShortArticlesFromCachedBlock(Context context, Object inst, String filename);

    public final native ArticleBundle getShortExternalArticlesFromCachedBlock(Context context, Object inst, String filename);

    /**
     * The purpose argument selects the URL kind: buildUpdateBlockUrl passes 1 and
     * buildNextPageBlockUrl passes 3.
     */
    public final native String getUpdateOrNextPageBlockUrl(Context context, Object inst, String cachedFile, String blockTag, int purpose);

    /**
     * The Java overload of updateBlock further down forwards to this one, filling in the
     * application instance and nativeToken.
     */
    public final native int updateBlock(Context context, Object inst, String filename, String blockTag, String url, String newUrl, int newPermanent, int newDynamic, int created, String filePart, String prevRequestId, int newStatus);

    public final native void deleteArticlesCache(Context context, Object o);

    public final native int updateOneArticle(Context context, Object inst, String uid, String jsonstr, String filename, String rubric);

    public final native String getImageUrlImpl(Context context, Object inst, String dutyHost, String uid, String metafileName, int type, int section, int size, String format);


    /**
     * A thin pass-through with no validation or thread check; dailyIndex becomes the native id and
     * uid the native pollId.
     */
    public LikeDislikeBodyItem loadLikeDislikeItem(
            Context context, String dailyIndex, String uid) {
        return getLikeDislikeBodyItem(context, nativeToken, dailyIndex, uid);
    }

    public ArticleFull loadArticleFull(Context context, String uid, String pollId) {
        return getOneArticleData(context, nativeToken, uid, pollId);
    }

    public void clearArticlesCache(Context context) {
        deleteArticlesCache(context, nativeToken);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing uid or pollId returns false without
     * touching native storage.
     */
    public boolean removeFavoriteArticle(Context context, String uid, String pollId) {
        ThreadHelper.INSTANCE.checkCallThread();
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(pollId)) {
            return false;
        }

        return deleteFavorite(context, nativeToken, uid, pollId);
    }

    /**
     * Mirrors removeFavoriteArticle: thread check, then both identifiers must be non-empty,
     * otherwise false.
     */
    public boolean addFavoriteArticle(Context context, String uid, String pollId) {
        ThreadHelper.INSTANCE.checkCallThread();
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(pollId)) {
            return false;
        }

        return addFavorite(context, nativeToken, uid, pollId);
    }

    /**
     * All four strings must be non-empty; if any is null or "", the method returns 1 without
     * reaching native code, the same early value updateLikeDislikeItem uses for an empty uid.
     */
    public int updateArticle(Context context, String uid, String jsonstr, String filename, String rubric) {
        ThreadHelper.INSTANCE.checkCallThread();

        if (TextUtils.isEmpty(uid) ||
                TextUtils.isEmpty(jsonstr) ||
                TextUtils.isEmpty(filename) ||
                TextUtils.isEmpty(rubric)) {

            return 1;
        }

        return updateOneArticle(context, nativeToken, uid, jsonstr, filename, rubric);
    }

    /**
     * Needs no Context argument because it always uses the application instance; unlike the other
     * update wrappers, it skips both validation and the thread check.
     */
    public int updateBlock(String filename, String blockTag, String url, String newUrl,
                           int newPermanent, int newDynamic, int created, String filePart, String prevRequestId, int newStatus) {

        return updateBlock(ReaderApp.getInstance(), nativeToken, filename,
                blockTag, url, newUrl, newPermanent, newDynamic, created, filePart, prevRequestId, newStatus);
    }

    public void loadFavoriteArticles(Context context, FavoriteBundle bundle) {
        ThreadHelper.INSTANCE.checkCallThread();

        getFavoriteArticles(context, nativeToken, bundle);
    }

    public void loadFavoriteArticlesFull(Context context, FavoriteBundle bundle) {
        ThreadHelper.INSTANCE.checkCallThread();

        getFavoriteArticlesFull(context, nativeToken, bundle);
    }

    /**
     * Uses the application instance rather than a caller's Context, and blockTag is handed to the
     * native filename parameter.
     */
    public ArticleBundle loadShortArticles(String blockTag) {
        ThreadHelper.INSTANCE.checkCallThread();

        return getShortArticlesFromCachedBlock(ReaderApp.getInstance(), nativeToken, blockTag);
    }

    /**
     * Takes the caller's Context and, unlike loadShortArticles, runs no thread check.
     */
    public ArticleBundle loadArticlesFull(Context context, String blockTag) {
        return getArticlesFullFromCachedBlock(context, nativeToken, blockTag);
    }

    /**
     * Same shape as loadShortArticles, but reads the external variant of the cached block.
     */
    public ArticleBundle loadShortExternalArticles(String blockTag) {
        ThreadHelper.INSTANCE.checkCallThread();

        return getShortExternalArticlesFromCachedBlock(ReaderApp.getInstance(), nativeToken, blockTag);
    }

    /**
     * Both URL builders share one native call and differ only in the purpose value.
     */
    public String buildUpdateBlockUrl(String blockTag, String cachedFile) {
            return getUpdateOrNextPageBlockUrl(ReaderApp.getInstance(), nativeToken, blockTag, cachedFile, 1);
    }

    public String buildNextPageBlockUrl(String blockTag, String cachedFile) {
        return getUpdateOrNextPageBlockUrl(ReaderApp.getInstance(), nativeToken, blockTag, cachedFile, 3);
    }

    /**
     * An empty uid returns 1 without a native call; otherwise the native result for the
     * like/dislike update comes back unchanged.
     */
    public int updateLikeDislikeItem(Context context, String uid, int dislikeless) {
        ThreadHelper.INSTANCE.checkCallThread();

        if (TextUtils.isEmpty(uid)) {
            return 1;
        } else {
            return updateLikeDislikeBodyItem(context, nativeToken, uid, dislikeless);
        }
    }

    /**
     * Counts favorites natively, with no thread check and no arguments to validate beyond the
     * context.
     */
    public int getFavoriteCount(Context context) {
        return getNumberFavoriteArticles(context, nativeToken);
    }

    /**
     * Returns false for an empty uid or pollId instead of asking native code.
     */
    public boolean isArticleFavorite(Context context, String uid, String pollId) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(pollId)) {
            return false;
        } else {
            return isFavorite(context, nativeToken, uid, pollId);
        }
    }

    /**
     * Returns null early unless uid and metafileName are non-empty, type and section are zero or
     * more, and size is one of 0, 10, 20 or 30; for example type 0, section 2, size 20 passes,
     * while size 15 or section -1 returns null. The format string is not checked and is passed
     * through as given.
     */
    public String getImageUrl(Context context, String uid, String metafileName, int type, int section, int size, String format) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(metafileName) || type < 0 || section < 0 ||
                (size != 10 && size != 20 && size!= 0 && size != 30) )
        {
            return null;
        }

        // The base URL comes from FeedStore; when it is null the method returns null before
        // reaching native code, so callers get null both for bad input and for a missing base URL.
        final String dutyUrl = FeedStore.getImageBaseUrl(130);
        if (dutyUrl == null) return null;

        return getImageUrlImpl(context, nativeToken, dutyUrl, uid, metafileName, type, section, size, format);
    }
}
