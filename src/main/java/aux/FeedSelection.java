/*
 * Coordinates background loading of feeds, search results, tags and single articles through one
 * shared executor held by a singleton. Feed, search and next-page loads record the requested id in
 * the static currentFeedId under lock, then stop the running executor and build a new one, then
 * resolve the Feed. Afterwards they recheck currentFeedId, so a load overtaken by a newer
 * selection submits nothing. getArticleBundle instead gathers articles synchronously on the
 * caller's thread.
 */
package aux;

import android.text.TextUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.CallbackEvent;
import ru.belrolia.reader4.event.TagCallbackEvent;

public class FeedSelection {

	/**
	 * Every read and write of currentFeedId in this class happens inside a block synchronized on
	 * this object.
	 */
	public static final Object lock = new Object();
	/**
	 * Id of the most recent selection, compared case-insensitively; loads whose feed no longer
	 * matches it are abandoned.
	 */
	public static String currentFeedId;
	/**
	 * Declared as Executor but cast to ExecutorService by stopAll and recreateExecutor, so only
	 * ExecutorService instances may be stored here.
	 */
	public Executor executor;

	public static class SingletonHolder {
		public static final FeedSelection INSTANCE = new FeedSelection();

		public static FeedSelection getInstance() {
			return INSTANCE;
		}
	}

	public FeedSelection() {
	}

	public static FeedSelection getInstance() {
		return SingletonHolder.getInstance();
	}

	/**
	 * The argument only goes to searchFeed; currentFeedId is set to the literal "search".
	 */
	public void loadSearch(String feedId) {
		synchronized (lock) {
			currentFeedId = "search";
		}
		stopAll();
		recreateExecutor();
		Feed feed = ApiConstants.searchFeed(feedId);
		if (feed == null) {
			return;
		}
		boolean isLatestInvocation;
		synchronized (lock) {
			isLatestInvocation = "search".equalsIgnoreCase(currentFeedId);
		}
		// A different id written by another thread while searchFeed ran means a newer selection
		// won, so nothing is submitted.
		if (!isLatestInvocation) {
			String logMsg = "user selected another feed, loading feed: " + feed.getId() + " discontinued ";
			return;
		}
		executor.execute(new FeedBlockUpdater(feed, 1));
	}

	/**
	 * feedId must be non-null because it is the receiver of equalsIgnoreCase.
	 */
	public boolean isCurrentFeed(String feedId) {
		synchronized (lock) {
			return feedId.equalsIgnoreCase(currentFeedId);
		}
	}

	public void loadFeed(String feedId, int mode) {
		synchronized (lock) {
			currentFeedId = feedId;
		}
		stopAll();
		recreateExecutor();
		Feed feed = ApiConstants.findFeed(feedId);
		if (feed == null) {
			// feed list may be stale, reload it and look again
			ApiConstants.loadHandshake();
			feed = ApiConstants.findFeed(feedId);
		}
		if (feed == null) {
			return;
		}
		// Mode 3 skips both the cache attempt and the screen-view event.
		if (mode != 3) {
			// Mode 2 runs the cache load on the calling thread. For example, zero cached articles
			// turns mode into 1, so the executor later gets FeedBlockUpdater(feed, 1). Otherwise
			// the cached articles are posted and the mode-2 check below returns without submitting
			// work.
			if (2 == mode) {
				// try the cached content first; fall back to a full load when it is empty
				FeedLoadTask cacheLoader = new FeedLoadTask(feed);
				cacheLoader.setShouldPost(false);
				cacheLoader.run();
				if (cacheLoader.getArticleCount() == 0) {
					mode = 1;
				} else {
					cacheLoader.post();
				}
			}
			try {
				ArticleData hierarchy = ApiConstants.findFeedLocation(feed.getId());
				Analytics.Builder builder = null;
				// The event is sent only when both section and feed titles are non-empty, and both
				// are lowercased.
				if (hierarchy != null && hierarchy.feed != null && hierarchy.section != null
						&& !TextUtils.isEmpty(hierarchy.section.getTitle())
						&& !TextUtils.isEmpty(hierarchy.feed.getTitle())) {
					builder = new Analytics.Builder();
					builder.setSection(hierarchy.section.getTitle().toLowerCase());
					builder.setFeed(hierarchy.feed.getTitle().toLowerCase());
				}
				if (builder != null) {
					builder.setScreen("Feed");
					AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(),
							"ScreenView", builder.build());
				}
			} catch (Exception e) {
				CrashReporter.logException(e);
			}
		}
		boolean isLatestInvocation;
		synchronized (lock) {
			isLatestInvocation = feedId.equalsIgnoreCase(currentFeedId);
		}
		if (!isLatestInvocation) {
			return;
		}
		// Reached only when the cache already supplied articles, so no network load is queued.
		if (2 == mode) {
			return;
		}
		executor.execute(new FeedBlockUpdater(feed, mode));
	}

	/** Stops the running feed work: the executor is shut down, so recreateExecutor replaces it. */
	public final void stopAll() {
		if (executor != null) {
			((ExecutorService) executor).shutdownNow();
		}
	}

	public final void recreateExecutor() {
		// A fresh pool is built only when the current one is missing, shut down or terminated, so
		// calls after stopAll get a working executor.
		if (null == executor || ((ExecutorService) executor).isShutdown()
				|| ((ExecutorService) executor).isTerminated()) {
			executor = createExecutor();
		}
	}

	public void loadOneArticle(String articleId, String articleTitle,
							   String issuerId, boolean reloadSlidePager, CallbackEvent cb) {
		// Unlike feed loads, this neither stops running work nor changes currentFeedId, so it runs
		// alongside a feed load.
		recreateExecutor();
		executor.execute(new LoadOneArticle(articleId, articleTitle, issuerId,
											reloadSlidePager, cb));
	}

	public void loadTag(TagItem item, TagCallbackEvent event) {
		recreateExecutor();
		executor.execute(new TagFeedLoader(item, event));
	}

	public ArticleBundle getArticleBundle(String feedId) {
		ArticleBundle bundle = new ArticleBundle(feedId);
		Feed feed = null;
		// The source is chosen by id: "search", a "tag" prefix whose cached copy must carry the
		// same id, or the feed list.
		if ("search".equalsIgnoreCase(feedId)) {
			feed = ApiConstants.searchFeed(feedId);
		} else if (feedId.startsWith("tag")) {
			feed = ApiConstants.getCachedFeedCopy();
			if (feed == null || !feedId.equalsIgnoreCase(feed.getId())) {
				// check for null and if tag name changed
				feed = null;
			}
		} else {
			feed = ApiConstants.findFeed(feedId);
		}
		if (feed == null) {
			return bundle;
		}
		// Articles are concatenated in block order, and blocks whose content type is not
		// "articles" are skipped.
		for (Block block : feed.getBlocks()) {
			if (!"articles".equalsIgnoreCase(block.getContentType())) {
				continue;
			}
			ArticleBundle b = ApiEngineHelper.loadArticles().loadArticlesFull(
					ReaderApp.getInstance(), block.getComplexId());
			if (b != null && b.getList() != null && !b.getList().isEmpty()) {
				bundle.getList().addAll(b.getList());
			}
		}
		return bundle;

	}

	public final Executor createExecutor() {

		return ThreadHelper.INSTANCE.createExecutor(ReaderApp.maxPoolSize, 1,
				"article-helper-pool-");
	}

    public void loadNextPage(String blockId, String feedId) {
		// An empty blockId returns before any running work is stopped.
		if (TextUtils.isEmpty(blockId)) {
			return;
		}
		stopAll();
		recreateExecutor();
		Feed feed = null;
		if (blockId.startsWith("tag")) {
			feed = ApiConstants.getCachedFeedCopy();
			// Tag blocks make the cached tag feed current, so the staleness check below passes for
			// them.
			if (feed != null) {
				synchronized (lock) {
					currentFeedId = feed.getId();
				}
			}
		} else if ("searchsearchsearch".equalsIgnoreCase(blockId)) {
            feed = ApiConstants.searchFeed(feedId);
		} else {
			feed = ApiConstants.findFeedForBlock(blockId);
		}
		if (feed == null) {
			return;
		}

		boolean isLatestInvocation = false;
		synchronized (lock) {
			isLatestInvocation = feed.getId().equalsIgnoreCase(currentFeedId);
		}
		if (!isLatestInvocation) {
			String logMsg = "user selected another feed, loading next page for block:"
					+ blockId + ", feed: " + feed.getId() + " discontinued ";
			return;
		}
		executor.execute(new BlockUpdateThread(feed, blockId));
	}
}
