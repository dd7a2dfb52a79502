/*
 * Refreshes a single block of a feed and then, if the feed is still the one selected, reloads it.
 * The thread resolves a user agent and a base server URL, finds the block by id, builds a
 * next-page link and fetches it. A successful response goes to the block updater together with the
 * block's stored settings. The feed reload runs last, whether or not the fetch succeeded.
 */
package aux;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

/**
 * Loads the next page of one block of the feed, then reloads the feed's articles on this same thread. Every
 * early exit returns silently.
 */
public class BlockUpdateThread extends Thread {

    public final Feed feed;
    public final String blockId;

    public BlockUpdateThread(Feed feed, String blockId) {
        this.feed = feed;
        this.blockId = blockId;
    }

    @Override
    public void run() {
        super.run();
        String userAgent = ApiEngineHelper.userAgentProvider()
                .getUserAgent(ReaderApp.getInstance());
        userAgent = WebUtil.getCheckedUserAgentValue(userAgent);

        // The base server URL; when it is empty the thread ends before the blocks are scanned.
        String serverUrl = ApiConstants.getSourceUrl(40);
        if (TextUtils.isEmpty(serverUrl)) {
            return;
        }

        Block toUpdate = null;
        // The loop never breaks, so if several blocks match the id ignoring case, the last match
        // is the one updated.
        for (Block block : feed.getBlocks()) {
            if (block != null && blockId.equalsIgnoreCase(block.getComplexId())) {
                toUpdate = block;
            }
        }
        if (toUpdate == null) {
            String notFoundMessage = "updated block:" + blockId + " is not found:";
            return;
        }
        if ("searchsearchsearch".equalsIgnoreCase(blockId)) {
            String blockUrl = ApiConstants.getSourceUrl(120);
            if (TextUtils.isEmpty(blockUrl)) {
                return;
            }
            URL url = null;
            try {
                url = new URL(blockUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (url != null) {
                serverUrl = url.getProtocol() + "://" +
                        url.getAuthority() +
                        url.getPath();
            }
            if (TextUtils.isEmpty(serverUrl)) {
                return;
            }
        }

        String updateLink = ApiEngineHelper.urlBuilder()
                .buildNextPageBlockUrl(serverUrl, blockId);
        if (TextUtils.isEmpty(updateLink)) {
            return;
        }
        RequestResult result = NetworkWrapper.getArticlesResult(updateLink, userAgent);
        // A failed response skips the block update but still falls through to the feed check and
        // reload below.
        if (NetworkHelper.isSuccessful(result.responseCode)) {
            // Passes the block's ids, sort settings, limit and title along with the raw response
            // body.
            int updatedArticles = ApiEngineHelper.blockUpdater().updateBlock(
                    toUpdate.getComplexId(),
                    toUpdate.getSectionId(),
                    toUpdate.getFeedId(),
                    toUpdate.getId(),
                    toUpdate.getIntSortBy(),
                    toUpdate.getSortDir(),
                    toUpdate.getLimit(),
                    toUpdate.getTitle(),
                    result.result,
                    3
            );
            String updatedMessage = "updated block:" + toUpdate.getComplexId() + " with result:" + updatedArticles;
        }
        // Stops here if the user switched to another feed while the request was running.
        if (!FeedSelection.getInstance().isCurrentFeed(feed.getId())) {
            String discontinuedMessage = "user selected another feed, loading feed: " + feed.getId() + " discontinued ";
            return;
        }
        FeedLoadTask fal = new FeedLoadTask(feed);
        // FeedLoadTask's run is called directly, not as a new thread, so the reload completes
        // before this thread ends.
        fal.setShouldPost(true);
        fal.run();
    }

}
