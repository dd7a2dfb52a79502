package aux;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;

/** Reads the full articles that the feed's blocks hold in the article cache. */
public final class ArticleHelper {
    private static final ArticleHelper INSTANCE = new ArticleHelper();

    public static ArticleHelper getInstance() {
        return INSTANCE;
    }

    /** The cached full articles of every "articles" block of the feed; empty for an unknown feed. */
    public ArticleBundle getArticlesFull(String feedId) {
        ArticleBundle bundle = new ArticleBundle(feedId);
        Feed feed = FeedStore.findFeed(feedId);
        if (feed == null || feed.blocks == null) {
            return bundle;
        }
        for (Block block : feed.blocks) {
            if (block == null || !Block.CONTENT_TYPE_ARTICLES.equalsIgnoreCase(block.contentType)) {
                continue;
            }
            ArticleBundle cached = ApiEngineHelper.getInstance().loadArticlesFull(ReaderApp.getInstance(), block.complexId);
            if (cached != null && cached.getList() != null) {
                bundle.getList().addAll(cached.getList());
            }
        }
        return bundle;
    }
}
