/*
 * Refreshes the article blocks of one feed on a background thread, then runs a FeedLoadTask for
 * that feed on the same thread. run() resolves two source URLs and a user agent once. For each
 * block whose content type is "articles" it builds a request URL, downloads it and passes the
 * response to ApiEngineHelper.updateBlock with position. After a successful update it reads back
 * the block's short articles and fetches each one that has an external issuer and id. The loop
 * ends early, skipping the final load, once FeedSelection no longer reports this feed as current.
 */
package aux;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

public class FeedBlockUpdater extends Thread {
	public final Feed feed;
	/**
	 * Passed to updateBlock for each block's main response; external-article updates pass 10 in
	 * that slot instead.
	 */
	public final int position;
	
	public FeedBlockUpdater(Feed hsFeed, int position){
		this.feed = hsFeed;
		this.position = position;
	}

	@Override
	public void run() {
		super.run();
		// Computed once and reused for every request below.
		String userAgent = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getAppContext()));
        String articlesSourceUrl = ApiConstants.getSourceUrl(40);
        String searchSourceUrl = ApiConstants.getSourceUrl(120);
        // Both sources are required; if either is empty the thread returns before touching any
        // block and before FeedLoadTask runs.
        if (TextUtils.isEmpty(articlesSourceUrl) || TextUtils.isEmpty(searchSourceUrl)) {
            String sourcesMessage = "search source from hs: " + searchSourceUrl + " article source from hs: " + articlesSourceUrl;
            return;
        }
		
		for (Block block : feed.getBlocks()){
			if(!"articles".equalsIgnoreCase(block.getContentType()))
				continue;
			
			// Checked before every articles block, so switching feeds abandons the remaining
			// downloads; this return also skips the final FeedLoadTask.
			if(!FeedSelection.getInstance().isCurrentFeed(feed.getId())){
				String discontinuedMessage = "user selected another feed, loading feed: " + feed.getId() + " discontinued ";
	            return;
	        }
			
			String urlPrepared = null;
			String blockSourceUrl;
			// A search block only counts as having an id when one of its query arg names equals
			// "id", ignoring case.
			boolean isSearchBlock = "searchsearchsearch".equalsIgnoreCase(block.getComplexId());
			boolean foundId = false;
			if (isSearchBlock) {
				for (int idx = 0; idx < block.getDataUrlQueryArgs().getNames().length; idx++) {
					if ("id".equalsIgnoreCase(block.getDataUrlQueryArgs().getNames()[idx])) {
						foundId = true;
						break;
					}
				}
			}
			
			if (foundId) {
				urlPrepared = ApiEngineHelper.getInstance().getPreparedUrl(articlesSourceUrl,
						block.getDataUrlQueryArgs().getNames(),
						block.getDataUrlQueryArgs().getValues());
				blockSourceUrl = articlesSourceUrl;
			} else if(isSearchBlock) {
				// search blocks use the search source reduced to protocol, authority and path
				URL url = null;
				String searchSourceNormalizedUrl = null;
				try {
					url = new URL(searchSourceUrl);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				if(url != null) {
					searchSourceNormalizedUrl = url.getProtocol() + "://" + url.getAuthority() + url.getPath();
				}
				
				if (TextUtils.isEmpty(searchSourceNormalizedUrl)) {
					continue;
                }
				blockSourceUrl = searchSourceNormalizedUrl;
			} else {
				// If this returns empty, the step below falls back to the block's query args on
				// the articles source.
				urlPrepared = ApiEngineHelper.getInstance().buildUpdateBlockUrl(articlesSourceUrl, block.getComplexId());
				blockSourceUrl = articlesSourceUrl;
			}
            // Search blocks always take their URL from query args on blockSourceUrl, so both the
            // id and no-id search cases end up here.
            if(isSearchBlock || TextUtils.isEmpty(urlPrepared)) {
                urlPrepared = ApiEngineHelper.getInstance().getPreparedUrl(blockSourceUrl,
						block.getDataUrlQueryArgs().getNames(),
						block.getDataUrlQueryArgs().getValues());
            }
			if(TextUtils.isEmpty(urlPrepared)){
					continue;
			}
			
			String updateMessage = "try to update block:" + block.getComplexId();
			RequestResult result = NetworkWrapper.getArticlesResult(urlPrepared,
					userAgent);
			// A failed response leaves the block as it was and moves on to the next one without
			// retrying.
			if (NetworkHelper.isSuccessful(result.responseCode)) {
				int res = ApiEngineHelper.getInstance().updateBlock(
						block.getComplexId(), block.getSectionId(),
						block.getFeedId(), block.getId(),
						block.getIntSortBy(), block.getSortDir(),
						block.getLimit(), block.getTitle(), result.result,
						position);

				String resultMessage = "updated block:" + block.getComplexId()
						+ " with result:" + res;

				// Reads back what updateBlock stored, so external articles are only fetched for
				// blocks whose main download succeeded.
				ArticleBundle bundle = ApiEngineHelper.getInstance().loadShortArticles(
						block.getComplexId());
				if (bundle != null && bundle.getList() != null
						&& !bundle.getList().isEmpty()) {
					// load articles that come from an external issuer
					for (IArticle i : bundle.getList()) {
						if (i instanceof ArticleShort) {
							ArticleShort article = (ArticleShort) i;
							// Only ArticleShort entries with both issuer and id non-empty get a
							// second request, sent to the block's source with args issuer and id.
							if (!TextUtils.isEmpty(article.getExternalId())
									&& !TextUtils.isEmpty(article.getExternalIssuer())) {
								String[] values = new String[] {
										article.getExternalIssuer(),
										article.getExternalId()
								};
                                String[] names = new String[] {
                                        "issuer",
                                        "id"
                                };
								urlPrepared = ApiEngineHelper.getInstance().getPreparedUrl(blockSourceUrl,
                                        names, values);
								if (!TextUtils.isEmpty(urlPrepared)) {
									String externalUrlMessage = "prepared external url:" + urlPrepared;
									result = NetworkWrapper
											.getArticlesResult(urlPrepared,
													userAgent);
									if (NetworkHelper
											.isSuccessful(result.responseCode)) {
										// The return value is ignored and failed requests are
										// skipped silently.
										ApiEngineHelper.getInstance().updateBlock(
												block.getComplexId(),
												block.getSectionId(),
												block.getFeedId(),
												block.getId(),
												block.getIntSortBy(),
												block.getSortDir(),
												block.getLimit(),
												block.getTitle(),
												result.result, 10);
									}
								}
							}
						}
					}
				}
			}
		}
        // Called directly rather than started, so the load runs on this thread after every block
        // has been processed.
        new FeedLoadTask(feed).run();
	}
}
