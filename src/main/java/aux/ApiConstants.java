/*
 * Holds the app's current handshake (sections, feeds, blocks, source URLs and extra settings) in
 * static fields guarded by one lock, and answers lookups against it. requestHandshake, either
 * called directly or scheduled by refreshIfStale, fetches a handshake over the network, normalizes
 * its blocks, and records its JSON and fetch time in the duty store. loadHandshake reads the
 * stored JSON back, after prepareStore has moved any pending "new_hs" entry into place. When a
 * handshake is already held and a fetched one differs, the new one is only written under "new_hs"
 * and takes effect on a later load. Most lookups hand out JSON round-trip copies, and buildMenu
 * turns the same data plus per-feed settings into the menu model.
 */
package aux;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import ru.belrolia.reader.BuildConfig;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.general.UrlQueryArgs;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.data.hs.Handshake;
import ru.belrolia.reader4.data.hs.Section;
import ru.belrolia.reader4.data.hs.Sources;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.victory75.R;

/**
 * The app's one static handshake store: it requests, stores, loads and answers questions about the handshake.
 * FeedStore is the same store under another name.
 */
@SuppressWarnings("unused")
public class ApiConstants {

    /**
     * Log tag for the request message written by requestHandshake.
     */
    public static final String TAG = "qi0";

    /**
     * Default handshake endpoint, used unless the "handshake_url" system property overrides it in
     * getHandshakeUrl.
     */
    public static final String HANDSHAKE_URL = "https://mobileapi.newsreader.example/handshake";

    /**
     * Monitor for the mutable statics handshake, feed and handshakeReady; this class reads and
     * writes them inside synchronized blocks on this object.
     */
    public static final Object lock = new Object();

    /**
     * Parallel arrays: queryNames[i] is sent with keys[i] when the handshake URL is prepared, so
     * both must keep the same length and order.
     */
    public static final String[] queryNames;
    /**
     * Slot 3 holds the edition; loadHandshake(String) overwrites it, so later requests go to the
     * edition last loaded.
     */
    public static final String[] keys;
    static {
        // Index-aligned with keys below: "family" pairs with keys[0], "edition" with keys[3].
        queryNames = new String[] { "family", "platform", "version", "edition" };
        keys = new String[] { "victory75", "android", BuildConfig.VERSION_NAME, "ru-ru" };
    }

    // True while a handshake request is in progress
    public static boolean handshakeReady = false;

    /**
     * Current parsed handshake, or null until loadHandshake, requestHandshake or saveHandshake
     * sets it; handshake() clears it again.
     */
    public static Handshake handshake;

    /**
     * Feed last stored by storeTagFeed; it is handed out only as a copy through getCachedFeedCopy.
     */
    public static Feed feed;

    /**
     * The handshake address: the system property "handshake_url" when set (a local server for tests and the start
     * command), else HANDSHAKE_URL.
     */
    public static String getHandshakeUrl() {
        // With no such property set, this returns HANDSHAKE_URL unchanged.
        return System.getProperty("handshake_url", HANDSHAKE_URL);
    }

    /**
     * One lookup for the URLs of the handshake's sources under the numeric codes callers use. Null when there is no
     * handshake, no sources or no known source for the code.
     */
    public static String getSourceUrl(int code) {
        synchronized (lock) {
            // Without a handshake or its sources, every code gives null.
            if (handshake == null || handshake.getSources() == null) return null;
            final Sources sources = handshake.getSources();
            switch (code) {
                case 10: return sources.getLike();
                case 20: return sources.getDislike();
                // Codes 30 and 150 both resolve to the reactions URL.
                case 30: return sources.getReactions();
                case 150: return sources.getReactions();
                case 40: return sources.getArticles();
                case 60: return sources.getRadio();
                case 70: return sources.getAbout();
                case 80: return sources.getTerms();
                case 90: return sources.getPrivacy();
                case 110: return sources.getFeedback();
                case 120: return sources.getSearch();
                case 130: return sources.getImages();
                case 160: return sources.getGuess();
                case 170: return sources.getImpressum();
                case 180: return sources.getUserProfile();
                case 220: return sources.getChatSocketUrl();
                case 260: return sources.getProfileExternalUrl();
                case 270: return sources.getRegistrationExternalUrl();
                case 290: return sources.getOneSignalUrl();
                // Any other code, for example 50, gives null even when a handshake is loaded.
                default: return null;
            }
        }
    }

    /**
     * Moves a handshake that a request kept under "new_hs" to the stored handshake before that is read.
     */
    public static void prepareStore() {
        // loadHandshake calls this before it reads the stored JSON, so a handshake queued by
        // requestHandshake becomes the one that gets loaded.
        ReaderApp.getInstance().migrateHandshake();
    }

    // Drops the stored handshake values and the cached handshake.
    public static void handshake() {
        // This key holds the handshake JSON written by requestHandshake and saveHandshake.
        ApiEngineHelper.dutyHelperToken().removeStringValue(String.valueOf(-1437692969));
        // This key holds the last fetch time; without it refreshIfStale reads 0 and treats the
        // handshake as outdated on its next call.
        ApiEngineHelper.dutyHelperToken().removeLongValue(String.valueOf(746430218));
        ApiEngineHelper.dutyHelperToken().removeStringValue("new_hs");
        // One commit covers all three removals.
        ApiEngineHelper.dutyHelperToken().commitDutyValues();

        // Clearing under the lock lets concurrent lookups see either the old handshake or null,
        // and never a partial state.
        synchronized (lock) {
            handshake = null;
        }
    }

    /**
     * Builds a one-block search feed in one of two forms. A query of exactly three space-separated
     * words starting with "/id" looks up one article by issuer and id. Any other query searches by
     * text under an issuer taken from the search source URL or the handshake. Returns null for an
     * empty query, or when the second form has no handshake issuer.
     */
    public static Feed searchFeed(String query) {
        if (TextUtils.isEmpty(query))
            return null;

        Feed feed = null;

        String[] params = null;
        String[] values = null;

        // Splitting on single spaces: "/id abc 42" gives ["/id","abc","42"], while a double space
        // yields an empty part and changes the count.
        String[] vals = query.split(" ");
        if (vals.length == 3) {
            // Matched ignoring case, so "/ID abc 42" takes the same path.
            if ("/id".equalsIgnoreCase(vals[0])) {
                feed = new Feed();
                params = new String[] {"issuer", "id"};
                values = new String[] {vals[1], vals[2]};
            }
        }
        // need to create search feed obj.
        if (feed == null) {
            URL feedUrl = null;

            // This is null when there is no handshake; new URL(null) then throws
            // MalformedURLException, which is caught and leaves feedUrl null.
            final String feedUrlString = getSourceUrl(120);
            try {
                feedUrl = new URL(feedUrlString);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            String queryStr = null;

            // getQuery returns the part after '?', or null when the URL has none.
            if (feedUrl != null)
                queryStr = feedUrl.getQuery();

            String issuer = null;

            if (feedUrl != null && !TextUtils.isEmpty(queryStr)) {
                String[] queryParts = queryStr.split("&");
                if (queryParts != null && queryParts.length > 0) {
                    for (String queryPart : queryParts) {
                        if (queryPart.contains("issuer")) {
                            String[] issuerVals = queryPart.split("=");
                            if (issuerVals.length == 2) {
                                issuer = issuerVals[1];
                            }
                        }
                    }
                }
            }

            synchronized (lock) {
                // The text search needs a non-empty handshake issuer even when the URL supplied
                // one; the URL's issuer, if present, wins as the value sent.
                if (handshake != null && !TextUtils.isEmpty(handshake.getIssuer())) {
                    feed = new Feed();
                    params = new String[] { "issuer", "query" };
                    if (TextUtils.isEmpty(issuer))
                        values = new String[]{handshake.getIssuer(), query};
                    else
                        values = new String[]{issuer, query};
                }
            }
        }

        // Neither form applied, so no search feed is built.
        if (feed == null)
            return null;

        // The complex id follows the section + feed + block concatenation that normalizeHandshake
        // uses, here "search" three times.
        Block block = new Block();
        block.setComplexId("searchsearchsearch");
        block.setFeedId("search");
        block.setSectionId("search");
        block.setId("search");
        block.setContentType("articles");
        block.setNextPageAllowed(true);
        // params and values are index-aligned: "issuer" pairs with values[0], and "id" or "query"
        // pairs with values[1].
        block.setUrlQueryArgs(new UrlQueryArgs(params, values));
        ArrayList<Block> blocks = new ArrayList<>();
        blocks.add(block);
        feed.setBlocks(blocks);
        feed.setId("search");

        return feed;
    }

    /**
     * Returns copies of the first feed whose id matches feedId, ignoring case, together with its
     * section, or null if none matches. feedId must not be null, since equalsIgnoreCase is called
     * on it. Reads happen under lock.
     */
    public static ArticleData findFeedLocation(String feedId){
        synchronized (lock) {
            ArticleData data = null;
            if (handshake != null && handshake.getSections() != null){
                for (Section section : handshake.getSections()) {
                    if (section.getFeeds() == null) continue;
                    // Once a match is found, scanning stops at the next section that has feeds.
                    if (data != null){
                        break;
                    }
                    for (Feed feed : section.getFeeds()){
                        if (feedId.equalsIgnoreCase(feed.getId())) {
                            // Feed and section are copied through JSON so the shared handshake stays untouched
                            String fe = ObjectSerializer.toJson(feed);
                            // An empty JSON for a matching feed skips to the next feed in the same
                            // section.
                            if (TextUtils.isEmpty(fe)){
                                continue;
                            }
                            Feed fl = ObjectSerializer.fromJson(fe, Feed.class);
                            if (fl != null) {
                                String se = ObjectSerializer.toJson(section);
                                if (TextUtils.isEmpty(se)){
                                    // A section that cannot be copied ends the search with null
                                    // rather than trying later matches.
                                    return null;
                                }
                                Section sl = ObjectSerializer.fromJson(se, Section.class);
                                if (sl != null) {
                                    data = new ArticleData();
                                    data.feed = fl;
                                    data.section = sl;
                                    break;
                                } else {
                                    return null;
                                }
                            } else {
                                return null;
                            }
                        }
                    }
                }
            }
            return data;
        }
    }

    /**
     * Any id containing "magick" (case-sensitive) counts; null gives false. getDefaultFeed,
     * getArticleFeeds and buildMenu leave such feeds out.
     */
    public static boolean isMagick(String key) {
        return key != null && key.contains("magick");
    }

    /**
     * Returns 0 when the handshake, its extra or its version-support entry is missing.
     */
    public static int getDeprecatedVersion() {
        int version = 0;
        synchronized (lock) {
            if (handshake != null
                    && handshake.getExtra() != null
                    && handshake.getExtra().getVersionSupport() != null) {
                version = handshake.getExtra().getVersionSupport().getDeprecated();
            }
        }

        return version;
    }

    /**
     * Each of the three Engageya getters walks the same null-checked chain, and each treats an
     * empty value as absent, returning null.
     */
    public static String getEngageyaPubId() {
        String pubId = null;
        synchronized (lock) {
            if (handshake != null
                    && handshake.getExtra() != null
                    && handshake.getExtra().getRecommendations() != null
                    && handshake.getExtra().getRecommendations().getEngageya() != null
                    && !TextUtils.isEmpty(handshake.getExtra().getRecommendations().getEngageya().getPubid()))
                pubId = handshake.getExtra().getRecommendations().getEngageya().getPubid();
        }
        return pubId;
    }

    /**
     * Same chain as getEngageyaPubId, returning the web id, or null when it is missing or empty.
     */
    public static String getEngageyaWebId() {
        String webId = null;
        synchronized (lock) {
            if (handshake != null
                    && handshake.getExtra() != null
                    && handshake.getExtra().getRecommendations() != null
                    && handshake.getExtra().getRecommendations().getEngageya() != null
                    && !TextUtils.isEmpty(handshake.getExtra().getRecommendations().getEngageya().getWebid())) {
                webId = handshake.getExtra().getRecommendations().getEngageya().getWebid();
            }
        }
        return webId;
    }

    /**
     * Same chain again, returning the wid, or null when it is missing or empty.
     */
    public static String getEngageyaWid() {
        String wId = null;
        synchronized (lock) {
            if (handshake != null
                    && handshake.getExtra() != null
                    && handshake.getExtra().getRecommendations() != null
                    && handshake.getExtra().getRecommendations().getEngageya() != null
                    && !TextUtils.isEmpty(handshake.getExtra().getRecommendations().getEngageya().getWid())) {
                wId = handshake.getExtra().getRecommendations().getEngageya().getWid();
            }
        }
        return wId;
    }

    // Deep copy of the cached feed made through a JSON round trip
    public static Feed getCachedFeedCopy(){
        synchronized (lock) {
            Feed feedCopy = null;
            // Returns null when nothing is cached or the cached feed has no blocks; a
            // serialization exception is reported and also gives null.
            if(feed != null && feed.getBlocks() != null && !feed.getBlocks().isEmpty()){
                try {
                    String feedCopyJson = ObjectSerializer.toJson(feed);
                    if(!TextUtils.isEmpty(feedCopyJson)){
                        feedCopy = ObjectSerializer.fromJson(feedCopyJson, Feed.class);
                    }
                } catch (Exception e) {
                    CrashReporter.report(e);
                }
            }
            return feedCopy;
        }
    }

    /**
     * Unlike the Taboola getter, an empty service string is returned as is; only a missing one
     * gives null.
     */
    public static String getRecommendationService(){
        synchronized (lock) {
            return handshake != null && handshake.getExtra() != null && handshake.getExtra().getRecommendations() != null
                    && handshake.getExtra().getRecommendations().getService() != null ? handshake.getExtra().getRecommendations().getService() : null;
        }
    }

    /**
     * Returns the publisher only when it is non-empty; otherwise null.
     */
    public static String getTaboolaPublisher(){
        synchronized (lock) {
            return handshake != null && handshake.getExtra() != null && handshake.getExtra().getRecommendations() != null
                    && handshake.getExtra().getRecommendations().getTaboola() != null && !TextUtils.isEmpty(handshake.getExtra().getRecommendations().getTaboola().getPublisher())
                    ? handshake.getExtra().getRecommendations().getTaboola().getPublisher() : null;
        }
    }

    /**
     * Returns 0 when any link in the chain is missing.
     */
    public static int getUnsupportedVersion(){
        synchronized (lock) {
            return handshake != null && handshake.getExtra() != null && handshake.getExtra().getVersionSupport() != null
                    ? handshake.getExtra().getVersionSupport().getUnsupported() : 0;
        }
    }

    public static boolean hasHandshake() {
        synchronized (lock) {
            // Reflects only the in-memory handshake, not whether JSON is stored.
            return handshake != null;
        }
    }

    /**
     * Startup load. The helper is initialized, the pending handshake is moved, and then the stored
     * JSON is parsed into the static handshake. With nothing stored, the in-memory handshake is
     * left as it was; JSON that fails to parse is deleted from the store.
     */
    public static void loadHandshake() {
        ApiEngineHelper.init();
        // This must run before the read below so that a "new_hs" entry is picked up.
        prepareStore();
        String jsonHandshake = ApiEngineHelper.getDutyStore().getStringValue(String.valueOf(-1437692969), "");
        if (TextUtils.isEmpty(jsonHandshake)) {
            return;
        }
        Handshake hs;
        try {
            hs = ObjectSerializer.fromJson(jsonHandshake, Handshake.class);
        } catch (Exception e) {
            // Drop the stored handshake if it can no longer be parsed
            ApiEngineHelper.getDutyStore().removeStringValue(String.valueOf(-1437692969));
            ApiEngineHelper.getDutyStore().commitStringDutyValues();
            return;
        }
        synchronized (lock) {
            handshake = hs;
        }
    }

    public static void refreshIfStale() {
        // A missing fetch time defaults to 0, which always counts as outdated.
        long lastUpdate = ApiEngineHelper.getDutyStore().getLongValue(String.valueOf(746430218), 0L);
        long currentTime = System.currentTimeMillis();
        String tmp = "lastUpdate:" + lastUpdate + ", currentTime:" + currentTime + ", diff:" + (currentTime - lastUpdate);
        // The threshold is 60 000 ms. With lastUpdate 100 000 and now 150 000, the difference of
        // 50 000 is fresh; at now 170 000 the difference of 70 000 is outdated.
        boolean outdated = System.currentTimeMillis() - lastUpdate > 1000 * 60;
        if (!outdated) {
            return;
        }
        // This local shadows the static field and receives its previous value.
        boolean handshakeReady = false;
        // Setting the flag in the same lock as the check makes later calls return at the check
        // below, so only one delayed request gets queued.
        synchronized (lock) {
            handshakeReady = ApiConstants.handshakeReady;
            ApiConstants.handshakeReady = true;
        }
        if (handshakeReady) {
            return;
        }
        // A new Timer per scheduled request; the task cancels it after the single run so its
        // thread ends.
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // requestHandshake sets the static flag back to false on each of its return paths,
                // so a later refreshIfStale can schedule again.
                requestHandshake();
                timer.cancel();
            }
        };

        // Request a fresh handshake after a 20 second delay
        timer.schedule(timerTask, 20000L);
    }

    /**
     * Fetches and parses a handshake, normalizes it, and records it. Returns null on success, ""
     * when the response is missing or empty, and a localized error text when no URL could be
     * prepared or the body does not parse. With no current handshake, the result is stored and
     * adopted at once. An equal one changes nothing, and a different one is queued under "new_hs".
     */
    @SuppressLint("ApplySharedPref")
    public static String requestHandshake() {
        Log.d(TAG, "requesting the handshake");
        boolean needHandshakeUpdate;

        synchronized (lock) {
            // Starts out assuming the handshake differs; cleared below when it is adopted directly
            // or equals the current one.
            needHandshakeUpdate = true;
            // Set here too, so a refreshIfStale that runs during a direct call does not queue
            // another request.
            handshakeReady = true;
        }

        // The query is built from the queryNames/keys pairs, including the current edition in
        // keys[3].
        String urlHandshake = ApiEngineHelper.dutyHelperToken().getPreparedUrl(getHandshakeUrl(), queryNames, keys);
        if (TextUtils.isEmpty(urlHandshake)) {
            synchronized (lock) {
                handshakeReady = false;
            }
            return ReaderApp.getInstance().getResources().getString(R.string.hs_err_desc_no_url);
        }
        RequestResult response = NetworkWrapper.getNetworkResult(urlHandshake, ApiEngineHelper.dutyHelperToken().getUserAgent(ReaderApp.getInstance()), null);

        if (response != null && !TextUtils.isEmpty(response.result)) {
            // The adapter controls how UrlQueryArgs fields are read; pretty printing affects only
            // output, not parsing.
            Gson gson = new GsonBuilder().setPrettyPrinting().registerTypeAdapter(UrlQueryArgs.class, new UrlQueryArgsAdapter()).create();
            Handshake parsedResult = null;

            try {
                // Any parse exception is swallowed, leaving null for the parse-error branch below.
                parsedResult = gson.fromJson(response.result, Handshake.class);
            } catch (Exception e) {
            }

            if (parsedResult == null) {
                synchronized (lock) {
                    handshakeReady = false;
                }
                return ReaderApp.getInstance().getResources().getString(R.string.hs_err_desc_parse);
            } else {
                // Normalizing before storing means the saved JSON already carries complex ids,
                // section and feed ids, and next-page flags.
                normalizeHandshake(parsedResult);

                String timeQueryHandshakeKey = String.valueOf(746430218);
                long currentTime = System.currentTimeMillis();
                String timeQueryMessage = "updateTimeQueryHandshake: key:" + timeQueryHandshakeKey + " , value:" + currentTime;
                // The fetch time is refreshed on every successful parse, even when the handshake
                // is unchanged, which restarts refreshIfStale's 60-second window.
                ApiEngineHelper.dutyHelperToken().putLongValue(timeQueryHandshakeKey, currentTime);
                ApiEngineHelper.dutyHelperToken().commitLongDutyValues();

                synchronized (lock) {
                    // First handshake: it is persisted and becomes current immediately.
                    if (handshake == null) {
                        String handshakeJson = ObjectSerializer.toJson(parsedResult);
                        if (!TextUtils.isEmpty(handshakeJson)) {
                            String hsKey = String.valueOf(-1437692969);
                            String putMessage = "putStringValue: key[" + hsKey + "], value:[" + handshakeJson + "]";
                            ApiEngineHelper.dutyHelperToken().putStringValue(hsKey, handshakeJson);
                            ApiEngineHelper.dutyHelperToken().commitStringDutyValues();
                        }
                        handshake = parsedResult;
                        needHandshakeUpdate = false;
                    } else {
                        // Equality comes from Handshake.equals; when it differs, the in-memory
                        // handshake is kept and the new one is queued below.
                        if (parsedResult.equals(ApiConstants.handshake)) {
                            needHandshakeUpdate = false;
                        }
                    }
                }

                if (needHandshakeUpdate) {
                    // The differing handshake becomes current only after prepareStore runs on a
                    // later loadHandshake.
                    ApiEngineHelper.dutyHelperToken().putStringValue("new_hs", ObjectSerializer.toJson(parsedResult));
                    ApiEngineHelper.dutyHelperToken().commitStringDutyValues();
                }
                synchronized (lock) {
                    handshakeReady = false;
                }

                return null;
            }
        } else {
            synchronized (lock) {
                handshakeReady = false;
            }
            // An empty string rather than null, so callers can tell a network failure from
            // success.
            return "";
        }
    }

    // Returns the default article feed of the handshake, or the first suitable one if none is marked default.
    public static Feed getDefaultFeed() {
        // The eligibility filters match getArticleFeeds, except that both "main" and "daynews" may
        // qualify here.
        Feed first = null;
        Feed defaultFeed = null;
        synchronized (lock) {
            if (handshake != null && handshake.getSections() != null) {
                for (Section section : handshake.getSections()) {

                    // Once a default is found, the section loop stops here on its next pass.
                    if (defaultFeed == null) {
                    } else {
                        break;
                    }

                    if (section.getFeeds() == null) {
                        continue;
                    }

                    if (!"watch".equalsIgnoreCase(section.getId())) {
                    } else {
                        continue;
                    }

                    if (!TextUtils.isEmpty(section.getId())) {
                    } else {
                        continue;
                    }

                    if (!TextUtils.isEmpty(section.getTitle())) {
                    } else {
                        continue;
                    }

                    for (Feed feed : section.getFeeds()) {

                        // Magick feeds, feeds without blocks, and feeds with an empty id or title
                        // are never candidates.
                        if (!isMagick(feed.getId())) {
                        } else {
                            continue;
                        }

                        if (feed.getBlocks() != null && !feed.getBlocks().isEmpty()) {
                        } else {
                            continue;
                        }

                        if (!TextUtils.isEmpty(feed.getId())) {
                        } else {
                            continue;
                        }

                        if (!TextUtils.isEmpty(feed.getTitle())) {
                        } else {
                            continue;
                        }

                        boolean blocksHasArticles = false;

                        for (Block block : feed.getBlocks()) {

                            if (blocksHasArticles) {
                                break;
                            }

                            // A single block with content type "articles" (any case) is enough.
                            if (!"articles".equalsIgnoreCase(block.getContentType())) {
                            } else {
                                blocksHasArticles = true;
                            }
                        }

                        if (blocksHasArticles) {
                        } else {
                            continue;
                        }

                        // For sections holding feeds x and then y, with y marked default, first
                        // becomes a copy of x and the method returns a copy of y; with no default
                        // anywhere, it returns x.
                        if (first == null) {
                            String firstUrl = ObjectSerializer.toJson(feed);

                            // If the first candidate cannot be serialized, continue also skips the
                            // default check for that same feed.
                            if (TextUtils.isEmpty(firstUrl)) {
                                continue;
                            }

                            first = ObjectSerializer.fromJson(firstUrl, Feed.class);
                        } else {
                        }

                        if (feed.isDefault()) {
                        } else {
                            continue;
                        }

                        String defaultFeedUrl = ObjectSerializer.toJson(feed);

                        if (TextUtils.isEmpty(defaultFeedUrl)) {
                            continue;
                        }

                        defaultFeed = ObjectSerializer.fromJson(defaultFeedUrl, Feed.class);

                        // Leaves the feed loop; the check at the top of the section loop then ends
                        // the scan.
                        break;
                    }

                }
            }
        }

        // Preference order: default feed, then first eligible feed, then null when the handshake
        // has none.
        if (defaultFeed != null) {
        } else if (first != null) {
            return first;
        }

        return defaultFeed;
    }

    /**
     * Writes the fetch time and the handshake JSON through getPreferences() and makes the argument
     * the current handshake; unlike requestHandshake, it replaces an existing handshake directly.
     */
    public static void saveHandshake(Handshake handshake) {
        String timeKey = String.valueOf(746430218);
        long currentTimeMillis = System.currentTimeMillis();
        String timeMessage = "updateTimeQueryHandshake: key:" + timeKey + " , value:" + currentTimeMillis;
        ApiEngineHelper.getPreferences().putLongValue(timeKey, currentTimeMillis);
        ApiEngineHelper.getPreferences().commitLongDutyValues();

        synchronized (lock) {
            String jsonHandshake = ObjectSerializer.toJson(handshake);
            // When serialization gives an empty string, nothing is persisted, but the in-memory
            // handshake is still replaced below.
            if (TextUtils.isEmpty(jsonHandshake)) {
            } else {
                String handshakeKey = String.valueOf(-1437692969);
                String putMessage = "putStringValue: key[" + handshakeKey + "], value:[" + jsonHandshake + "]";
                ApiEngineHelper.getPreferences().putStringValue(handshakeKey, jsonHandshake);
                ApiEngineHelper.getPreferences().commitStringDutyValues();
            }
            ApiConstants.handshake = handshake;
        }

    }

    /**
     * Mutates the handshake in place and expects a non-null argument; a handshake without sections
     * is left untouched. Eligible sections and feeds use the same id, title and block filters as
     * the lookups. For section "news", feed "sport" and block "top", the block gets complex id
     * "newssporttop".
     */
    public static void normalizeHandshake(final Handshake handshake) {
        if (handshake.getSections() == null) return;
        for (final Section section : handshake.getSections()) {
            if (section == null || section.getFeeds() == null) continue;
            if ("watch".equalsIgnoreCase(section.getId())) continue;
            if (TextUtils.isEmpty(section.getId()) ||
                    TextUtils.isEmpty(section.getTitle())) continue;
            for (final Feed feed : section.getFeeds()) {
                if (TextUtils.isEmpty(feed.getId()) ||
                        TextUtils.isEmpty(feed.getTitle()) ||
                        feed.getBlocks() == null ||
                        feed.getBlocks().isEmpty()) continue;
                // Appends U+200B, a zero-width space, to the "main" feed title, so the visible
                // text is unchanged.
                if ("main".equalsIgnoreCase(feed.getId())) feed.setTitle(feed.getTitle() + "\u200b");
                // The last block carrying query args is the one that may load further pages
                Block block4Next = null;
                for (final Block block : feed.getBlocks()) {
                    // Blocks without an id get no complex id, section id or feed id, and cannot
                    // become the next-page block.
                    if (TextUtils.isEmpty(block.getId())) continue;
                    block.setComplexId(section.getId() + feed.getId() + block.getId());
                    block.setSectionId(section.getId());
                    block.setFeedId(feed.getId());
                    if (block.getDataUrlQueryArgs() != null &&
                            block.getDataUrlQueryArgs().getNames() != null &&
                            block.getDataUrlQueryArgs().getNames().length != 0 &&
                            block.getDataUrlQueryArgs().getValues() != null &&
                            block.getDataUrlQueryArgs().getValues().length != 0
                            ) block4Next = block;
                }
                // Only one block per feed is flagged here: for blocks a (with args), b (without)
                // and c (with args), only c is set; the others keep their parsed flag.
                if (block4Next != null) block4Next.setNextPageAllowed(true);
            }
        }
    }

    /**
     * Fetches the handshake for one edition and returns it normalized; it does not store it or
     * touch the static handshake. Returns null when no URL can be prepared, the response is empty,
     * or the body does not parse.
     */
    public static Handshake loadHandshake(final String editionId) {
        // The edition overwrites slot 3 of the shared static keys array and stays there for later
        // calls.
        keys[3]  = editionId;
        // The URL comes from the shared queryNames and keys pairs, so the new edition is sent as
        // "edition".
        final String preparedUrl = ApiEngineHelper.getInstance().getPreparedUrl(getHandshakeUrl(), queryNames, keys);
        if (TextUtils.isEmpty(preparedUrl)) {
            synchronized (lock) {
                handshakeReady = false;
            }
            return null;
        }
        final RequestResult result = NetworkWrapper.getNetworkResult(preparedUrl, ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance()), null);
        if (result == null || TextUtils.isEmpty(result.result)) {
            synchronized (lock) {
                handshakeReady = false;
            }
            return null;
        }
        final Gson gson = new GsonBuilder().setPrettyPrinting().registerTypeAdapter(UrlQueryArgs.class, new UrlQueryArgsAdapter()).create();
        Handshake handshake = null;
        try {
            handshake = gson.fromJson(result.result, Handshake.class);
        } catch (final Exception e) {
            handshake = null;
        }
        // A parse failure returns null without changing handshakeReady, unlike the URL and network
        // failure paths above.
        if (handshake == null) return null;
        normalizeHandshake(handshake);

        return handshake;
    }


    /**
     * Returns a copy of the first feed whose id matches, ignoring case, or null. feedId must be
     * non-null, since equalsIgnoreCase is called on it.
     */
    public static Feed findFeed(final String feedId) {
        Feed feed = null;
        synchronized (lock) {
            if (handshake == null || handshake.getSections() == null) return null;
            for (final Section section : handshake.getSections()) {
                if (section.getFeeds() == null) continue;
                // Stops scanning sections once a copy has been made.
                if (feed != null) break;
                for (final Feed feed2 : section.getFeeds()) {
                    if (feedId.equalsIgnoreCase(feed2.getId())) {
                        // Copy the feed through a JSON round trip
                        final String parsed = ObjectSerializer.toJson(feed2);
                            // A match that serializes to an empty string is skipped and the search
                            // goes on in the same section.
                            if (TextUtils.isEmpty(parsed)) continue;
                            feed = ObjectSerializer.fromJson(parsed, Feed.class);
                            break;
                        }
                    }

                }
            }
        return feed;
    }

    /** The feeds of the handshake's customizable sections (the settings' section switches), in handshake order. */
    public static ArrayList<Feed> getCustomizableFeeds() {
        // The list holds the handshake's own Feed objects, not copies, so changing them changes
        // the shared handshake.
        final ArrayList<Feed> feeds = new ArrayList<Feed>();
        synchronized (lock) {
            if (handshake == null || handshake.getSections() == null) return feeds;
            for (final Section section : handshake.getSections()) {
                // Feeds with an empty id or title are dropped; no block or magick filter applies
                // here.
                if (section == null || !section.isCustomizable() || section.getFeeds() == null) continue;
                for (final Feed feed : section.getFeeds()) {
                    if (!TextUtils.isEmpty(feed.getId()) && !TextUtils.isEmpty(feed.getTitle())) feeds.add(feed);
                }
            }
        }
        return feeds;
    }

    public static ArrayList<Feed> getArticleFeeds() {
        final ArrayList<Feed> feeds = new ArrayList<Feed>();
        // When "settings_ordered_main" is 1, "daynews" is hidden; otherwise "main" is hidden.
        // Exactly one of the two ids is left out.
        final boolean daynewsOnMain = ApiEngineHelper.getInstance().getIntValue("settings_ordered_main", 0) == 1;
        synchronized (lock) {
            if (handshake == null || handshake.getSections() == null) return feeds;
            for (final Section section : handshake.getSections()) {
                if (section.getFeeds() == null) continue;
                if ("watch".equalsIgnoreCase(section.getId())) continue;
                if (TextUtils.isEmpty(section.getId()) ||
                        TextUtils.isEmpty(section.getTitle())) continue;
                for (final Feed feed : section.getFeeds()) {
                    if (isMagick(feed.getId())) continue;
                    if (daynewsOnMain && "daynews".equalsIgnoreCase(feed.getId())) continue;
                    if (!daynewsOnMain && "main".equalsIgnoreCase(feed.getId())) continue;
                    if (feed.getBlocks() == null || feed.getBlocks().isEmpty() ||
                            TextUtils.isEmpty(feed.getId()) ||
                            TextUtils.isEmpty(feed.getTitle())) continue;
                    boolean hasArticles = false;
                    for (final Block block : feed.getBlocks()) {
                        // Any block with content type "articles" makes the feed eligible.
                        if ("articles".equalsIgnoreCase(block.getContentType())) hasArticles = true;
                    }
                    if (!hasArticles) continue;
                    final String parsed = ObjectSerializer.toJson(feed);
                    if (TextUtils.isEmpty(parsed)) continue;
                    // Each returned feed is a JSON copy, so callers can change it freely.
                    feeds.add(ObjectSerializer.fromJson(parsed, Feed.class));
                }
            }
        }
        return feeds;
    }

    /** A copy of the first feed of the handshake that holds a block with this complex id, or null. */
    public static Feed findFeedForBlock(final String blockId) {
        // blockId must be non-null; it is compared, ignoring case, with the complex ids that
        // normalizeHandshake assigns.
        synchronized (lock) {
            if (handshake == null || handshake.getSections() == null) return null;
            for (final Section section : handshake.getSections()) {
                if (section.getFeeds() == null) continue;
                for (final Feed feed : section.getFeeds()) {
                    if (feed.getBlocks() == null) continue;
                    for (final Block block : feed.getBlocks()) {
                        if (blockId.equalsIgnoreCase(block.getComplexId())) {
                            // Copies the whole feed; unlike findFeed, an empty serialization is
                            // not checked first.
                            return ObjectSerializer.fromJson(ObjectSerializer.toJson(feed), Feed.class);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds the menu from the handshake. Feeds of "archive" and "main" sections become top-level
     * items; other sections become expandable headers, added after their feeds and only when at
     * least one feed survives. A feed needs an id, a title, a non-magick id and at least one
     * articles block with query args, and it must pass the settings checks below.
     */
    public static MenuModel buildMenu(){
        final ArrayList<ListItem> items = new ArrayList<>();
        final MenuModel menuModel = new MenuModel(items);
        final boolean isOrderedMain = ApiEngineHelper.dutyHelperToken().getIntValue("settings_ordered_main", 0) == 1;
        synchronized (lock) {
            if (handshake != null) {
                if (handshake.getSections() != null) {
                    final java.util.List<Section> sections = handshake.getSections();
                    for (Section section : sections) {
                        if (section == null || section.getFeeds() == null
                                || "watch".equalsIgnoreCase(section.getId())
                                || TextUtils.isEmpty(section.getId()) || TextUtils.isEmpty(section.getTitle())) {
                            continue;
                        }
                        final SectionItem sectionItem = new SectionItem(section.getId(), section.getTitle(), null);
                        // For section "sport", the open state is read from "PREFIX_MENUsport" and
                        // defaults to open.
                        final String prefix = "PREFIX_MENU" + section.getId();
                        final String code = "header_" + section.getId();
                        final boolean categoryOpened = ApiEngineHelper.dutyHelperToken().getBooleanValue(prefix, true);
                        final ExpandableHeaderItem expandableHeaderItem = new ExpandableHeaderItem(code, prefix, categoryOpened, sectionItem);
                        for (Feed feed : section.getFeeds()) {
                            if(TextUtils.isEmpty(feed.getId()) || TextUtils.isEmpty(feed.getTitle())){
                                continue;
                            }
                            if(isMagick(feed.getId())){
                                continue;
                            }
                            if(feed.getBlocks() != null && !feed.getBlocks().isEmpty()){
                                final String settingsKey = "settings_feed_enabled_" + feed.getId();
                                // Settings value 2 hides the feed. 0 hides only optional feeds, so
                                // an optional feed shows when its value is 1 and a normal feed
                                // shows at 0.
                                final int settingsValue = ApiEngineHelper.dutyHelperToken().getIntValue(settingsKey, 0);
                                // ----- ----- ----- ----- ----- ----- ----- ----- ----- feed is disabled in settings => skip it
                                if(2 == settingsValue){
                                    continue;
                                }
                                // ----- ----- ----- ----- ----- ----- ----- ----- ----- optional feed that wasn't enabled => skip it
                                if(feed.isOptional() && settingsValue == 0){
                                    continue;
                                }
                                // ----- ----- ----- ----- ----- ----- ----- ----- ----- ordered main hides "daynews", otherwise "main" is hidden
                                if(isOrderedMain && "daynews".equalsIgnoreCase(feed.getId())){
                                    continue;
                                }else if(!isOrderedMain && "main".equalsIgnoreCase(feed.getId())){
                                    continue;
                                }
                                // ----- ----- ----- ----- ----- ----- ----- ----- ----- new block structure
                                final ArrayList<ru.belrolia.reader4.data.Block> blocks = new ArrayList<>();
                                for (Block block : feed.getBlocks()) {
                                    if(TextUtils.isEmpty(block.getId())){
                                        continue;
                                    }
                                    final boolean nextPageAllowed = block.isNextPageAllowed();
                                    // A block is kept only when it is an articles block whose
                                    // query-args names and values arrays are both non-null and
                                    // non-empty.
                                    if("articles".equalsIgnoreCase(block.getContentType())
                                            && block.getDataUrlQueryArgs() != null
                                            && block.getDataUrlQueryArgs().getNames() != null
                                            && block.getDataUrlQueryArgs().getNames().length != 0
                                            && block.getDataUrlQueryArgs().getValues() != null
                                            && block.getDataUrlQueryArgs().getValues().length != 0){
                                        // The limit is passed for two arguments; the variant with
                                        // the trailing true is used only for blocks flagged for
                                        // next pages.
                                        blocks.add(nextPageAllowed ? new ru.belrolia.reader4.data.Block(block.getId(), block.getTitle(), block.getLimit(), block.getLimit(), block.getSortBy(), true) :
                                                new ru.belrolia.reader4.data.Block(block.getId(), block.getTitle(), block.getLimit(), block.getLimit(), block.getSortBy()));
                                    }
                                }
                                if(blocks.isEmpty()){
                                    continue;
                                }
                                // ----- ----- ----- ----- ----- ----- ----- ----- ----- adding menu subItem
                                final ru.belrolia.reader4.data.Block[] feedBlockList = blocks.toArray(new ru.belrolia.reader4.data.Block[blocks.size()]);
                                final ru.belrolia.reader4.data.Feed feedEntity = new ru.belrolia.reader4.data.Feed(feed.getId(), feed.getTitle(), feedBlockList);
                                final SubItem subItem = new SubItem(feedEntity);
                                if(feed.getStyle() != null && feed.getStyle().getMenu() != null){
                                    subItem.setMenu(feed.getStyle().getMenu());
                                }
                                // ----- ----- ----- ----- ----- ----- ----- ----- ----- adding to collection
                                if ("archive".equalsIgnoreCase(section.getId()) || "main".equalsIgnoreCase(section.getId())) {
                                    items.add(subItem);
                                }else{
                                    expandableHeaderItem.addSubItem(subItem);
                                }
                            }
                        }
                        if (!expandableHeaderItem.hasSubItems()) {
                            continue;
                        }
                        items.add(expandableHeaderItem);
                    }
                }
            }
        }
        return menuModel;
    }

    /**
     * Keeps a tag's feed as the cached feed: one articles block listing the issuer's articles with that tag, which
     * getCachedFeedCopy then hands out.
     */
    public static void storeTagFeed(String sectionId, String feedId, String title) {
        // Builds a one-block articles feed that lists articles with issuer = sectionId and list =
        // feedId. For ("ru", "tag1"), the complex id is "rutag1tag1".
        Block block = new Block();
        block.setId(feedId);
        block.setTitle(title);
        block.setContentType(Block.CONTENT_TYPE_ARTICLES);
        block.setSectionId(sectionId);
        block.setFeedId(feedId);
        block.setComplexId(sectionId + feedId + feedId);
        block.setUrlQueryArgs(new UrlQueryArgs(new String[]{"issuer", "list"}, new String[]{sectionId, feedId}));
        Feed tagFeed = new Feed();
        tagFeed.setId(feedId);
        tagFeed.setTitle(title);
        // The singleton list is wrapped in an ArrayList so the feed holds a modifiable list.
        tagFeed.setBlocks(new ArrayList<>(java.util.Collections.singletonList(block)));
        synchronized (lock) {
            // Replaces any feed cached earlier; getCachedFeedCopy returns copies of this one.
            feed = tagFeed;
        }
    }

    public static void getDefaultName() {
        // Posts a new BatchTask to the app's main handler and returns at once; the task runs when
        // that handler processes it, and nothing is returned to the caller.
        ReaderApp.getInstance().getMainHandler().post(new BatchTask());
    }
}
