package aux;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.general.UrlQueryArgs;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.data.hs.Handshake;
import ru.belrolia.reader4.data.hs.Section;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;

public class FeedStore {
    public static final String[] queryNames;

    public static final String[] keys;

    public static Handshake handshake;
    public static boolean handshakeReady;
    public static final Object lock;

    /**
     * Sections with no feeds, the "watch" section, and untitled or id-less sections and feeds are
     * skipped and left unmodified.
     */
    public static void saveHandshake(final Handshake handshake) {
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
                // Each call appends another zero-width space, so the main title looks unchanged
                // but no longer equals the plain title string.
                if ("main".equalsIgnoreCase(feed.getId())) feed.setTitle(feed.getTitle() + "\u200b");
                // The last block carrying query args is the one that may load further pages
                Block block4Next = null;
                for (final Block block : feed.getBlocks()) {
                    // Blocks without an id get no ids set and can never be chosen for next-page
                    // loading.
                    if (TextUtils.isEmpty(block.getId())) continue;
                    // The ids are joined with no separator, e.g. section "news", feed "main",
                    // block "top" gives "newsmaintop".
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
                // Only one block per feed gets the flag set here; other blocks keep whatever value
                // they already had.
                if (block4Next != null) block4Next.setNextPageAllowed(true);
            }
        }
    }

    public static Handshake loadHandshake(final String pushUid) {
        // The push uid overwrites slot 3 of the shared static keys array and stays there for later
        // calls.
        keys[3]  = pushUid;
        final String preparedUrl = ApiEngineHelper.getInstance().getPreparedUrl("https://mobileapi.news.example/handshake", queryNames, keys);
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
            // Any parse exception counts as having no handshake.
            handshake = gson.fromJson(result.result, Handshake.class);
        } catch (final Exception e) {
            handshake = null;
        }
        if (handshake == null) return null;
        // Normalises the parsed object in place; it is returned, not stored in the static
        // handshake field.
        saveHandshake(handshake);

        return handshake;
    }


    public static Feed findFeed(final String feedId) {
        Feed feed = null;
        synchronized (lock) {
            if (handshake == null || handshake.getSections() == null) return null;
            for (final Section section : handshake.getSections()) {
                if (section.getFeeds() == null) continue;
                if (feed != null) break;
                for (final Feed feed2 : section.getFeeds()) {
                    // Matching ignores case, the first match wins, and a null feedId throws here.
                    if (feedId.equalsIgnoreCase(feed2.getId())) {
                        // Copy the feed through a JSON round trip
                        final String parsed = JsonUtils.toJson(feed2);
                            if (TextUtils.isEmpty(parsed)) continue;
                            feed = JsonUtils.fromJson(parsed, Feed.class);
                            break;
                        }
                    }

                }
            }
        return feed;
    }

    public static ArrayList<Feed> getArticleFeeds() {
        final ArrayList<Feed> feeds = new ArrayList<Feed>();
        // A value of 1 shows "main" and hides "daynews"; any other value does the reverse.
        final boolean daynewsOnMain = ApiEngineHelper.getInstance().getIntValue("settings_ordered_main", 0) == 1;
        synchronized (lock) {
            // Callers always get a list, empty when no handshake is loaded.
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
                    // A feed is listed if at least one block has the "articles" content type,
                    // ignoring case.
                    for (final Block block : feed.getBlocks()) {
                        if ("articles".equalsIgnoreCase(block.getContentType())) hasArticles = true;
                    }
                    if (!hasArticles) continue;
                    final String parsed = JsonUtils.toJson(feed);
                    if (TextUtils.isEmpty(parsed)) continue;
                    feeds.add(JsonUtils.fromJson(parsed, Feed.class));
                }
            }
        }
        return feeds;
    }
}
