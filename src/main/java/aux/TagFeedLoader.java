/*
 * Loads the article list for one tag on a background thread and reports the outcome through a
 * TagCallbackEvent. The constructor copies the tag's id, issuer and title. run() checks them,
 * stores them as a tag feed in FeedStore and reads back the cached feed. It then builds a URL from
 * the first block's query arguments, fetches articles and passes the response body to the API
 * service to update that block. Each normal exit calls callback.post() once, with either 300 or a
 * status from the update.
 */
package aux;

import android.text.TextUtils;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.TagCallbackEvent;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

public class TagFeedLoader extends Thread
{
    /**
     * Copied from the TagItem at construction, so run() reads these values and not the item.
     */
    public final String tagId;
    public final String issuer;
    public final String title;
    public final TagCallbackEvent callback;

    public TagFeedLoader(TagItem tagItem, TagCallbackEvent callback)
    {
        tagId = tagItem.getId();
        issuer = tagItem.getIssuer();
        title = tagItem.getTitle();
        this.callback = callback;
    }

    @Override
    public void run()
    {
        super.run();

        // The user agent is worked out before validation but only used for the articles request.
        String userAgent = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getApiService().getUserAgent(ReaderApp.getInstance()));
        String baseUrl = FeedStore.getStoredValue(40);
        // None of the three empty checks returns. Each only sets 300, and the getErrorCode() == 0
        // gate below then skips all feed work.
        if (TextUtils.isEmpty(baseUrl)){
            callback.setErrorCode(300);
        }

        String feedId = tagId;
        if (TextUtils.isEmpty(feedId))
        {
            callback.setErrorCode(300);
        }

        String sectionId = issuer;
        if (TextUtils.isEmpty(sectionId))
        {
            callback.setErrorCode(300);
        }

        // -1 means the articles request did not succeed
        int status = -1;

        // Runs only while no error code has been set, which assumes the callback starts at 0.
        if(callback.getErrorCode() == 0)
        {
            // The tag feed is stored before the cached copy is read, so that copy is read after
            // this tag's entry was saved.
            FeedStore.storeTagFeed(sectionId, feedId, title);

            Feed feed = FeedStore.getCachedFeedCopy();

            // Only the first block is used. A null feed, a null block list or an empty block list
            // is posted as 300 straight away.
            if (feed != null && feed.getBlocks() != null && feed.getBlocks().size() != 0) {
                Block block = feed.getBlocks().get(0);

                if (block != null && block.getDataUrlQueryArgs() != null) {
                    // The feed is handed over before the URL is built, so the callback holds it
                    // even if a later step posts 300.
                    callback.setTagFeed(feed);

                    String url = ApiEngineHelper.getApiService().getPreparedUrl(baseUrl, block.getDataUrlQueryArgs().getNames(), block.getDataUrlQueryArgs().getValues());
                    if (TextUtils.isEmpty(url))
                    {
                        callback.setErrorCode(300);
                        callback.post();
                        return;
                    }

                    RequestResult requestResult = NetworkWrapper.getArticlesResult(url, userAgent);

                    // A response that is not successful leaves status at -1, which becomes 300
                    // below.
                    if(NetworkHelper.isSuccessful(requestResult.responseCode))
                    {
                        status = ApiEngineHelper.getApiService().updateBlock(block.getComplexId(), block.getSectionId(), block.getFeedId(), block.getComplexId(), block.getIntSortBy(), block.getSortDir(), block.getLimit(), block.getTitle(), requestResult.result, 1);
                        ArticleBundle ab = ApiEngineHelper.getApiService().loadShortArticles(block.getComplexId());
                        // An empty or missing short-article list overrides the update result. For
                        // example, if updateBlock returns 0 and the list is empty, 200 is posted.
                        if (ab == null || ab.getList() == null || ab.getList().isEmpty()) status = 200;
                    }
                }
                else
                {
                    callback.setErrorCode(300);
                    callback.post();
                    return;
                }
            }
            else
            {
                callback.setErrorCode(300);
                callback.post();
                return;
            }

            // -1 means no successful response was handled. Any other value, including 0, is passed
            // through unchanged.
            if (status != -1)
            {
                callback.setErrorCode(status);
            }
            else
            {
                callback.setErrorCode(300);
            }
        }

        // Reached both when validation failed and after the status mapping above.
        callback.post();
    }
}
