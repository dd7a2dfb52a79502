/*
 * Builds one article list for a feed by fetching each "articles" block in turn and merging the
 * results into a single bundle, which is posted unless posting is turned off. Before each fetch it
 * checks that the feed is still the selected one, and if not it returns without posting. Each
 * non-empty block may get a title row and a spacer, and for display types "2" or "5" its articles
 * are moved into one horizontal grid item. setNextPage and setShouldPost take effect only if
 * called before run, which reads both at its end.
 */
package aux;

import android.text.TextUtils;

import java.util.Iterator;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.NewsBlockTitleItem;
import ru.belrolia.reader4.data.article.NewsHorizontalBlockItem;
import ru.belrolia.reader4.data.article.body.SpaceItem;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;

/**
 * runnable for loading feed
 */
public class FeedLoadTask implements Runnable {
    /**
     * Copied onto the bundle once all blocks are merged.
     */
    public boolean nextPage;
    /**
     * Stays null until run finishes or finds a non-empty block; the first such block's own bundle
     * becomes the accumulator.
     */
    public ArticleBundle bundle = null;
    /**
     * Counts articles as returned by the API, before title, spacer or grid rows are added.
     */
    public int articleCount = 0;
    public final Feed feed;
    public boolean shouldPost;

    /**
     * @param feed Feed
     */
    public FeedLoadTask(Feed feed) {
        this.feed = feed;
        shouldPost = true;
    }

    @Override
    public void run() {
        int blockCounter = 0;
        // Updated only by non-empty blocks, so an empty block between two others does not reset
        // it.
        boolean prevCheetah = false;
        for (Block block : feed.getBlocks()) {
            if (!"articles".equalsIgnoreCase(block.getContentType())) {
                continue;
            }
            if (!FeedSelection.getInstance().isCurrentFeed(feed.getId())) {
                //user selected another feed - stop loading
                String message = "user selected another feed, loading feed: " + feed.getId() + " discontinued ";
                return;
            }
            ArticleBundle blockBundle = ApiEngineHelper.getInstance().loadShortExternalArticles(block.getComplexId());
            if (blockBundle != null && blockBundle.getList() != null && !blockBundle.getList().isEmpty()) {
                articleCount += blockBundle.getList().size();

                // Blocks whose complex id starts with "tag" never get a title row.
                boolean tagBlock = false;
                if (block.getComplexId() != null) {
                    tagBlock = block.getComplexId().startsWith("tag");
                }

                if (!TextUtils.isEmpty(block.getTitle()) && !tagBlock) {
                    blockBundle.getList().add(0, new NewsBlockTitleItem(block.getTitle()));
                }

                //add space between blocks
                boolean space = blockCounter > 0;
                // For a "cheetah" block A followed by block B, B has blockCounter 1, but gets no
                // spacer.
                if (prevCheetah) {
                    space = false;
                }
                boolean currentCheetah = block.getStyle() != null &&
                        "cheetah".equalsIgnoreCase(block.getStyle().getDisplayType());

                // Inserted at index 0 after the title, so the spacer ends up above the title.
                if (space) {
                    blockBundle.getList().add(0, new SpaceItem());
                }

                //this is article grid block
                NewsHorizontalBlockItem horizontalGrid = null;
                if (block.getStyle() != null && ("2".equalsIgnoreCase(block.getStyle().getDisplayType()) ||
                        "5".equalsIgnoreCase(block.getStyle().getDisplayType()))) {
                    horizontalGrid = new NewsHorizontalBlockItem(block);
                }
                // Removing through the iterator moves articles into the grid during the scan;
                // title and spacer rows are not ArticleShort, so they stay.
                Iterator<IArticle> list = blockBundle.getList().iterator();
                while (list.hasNext()) {
                    IArticle article = list.next();
                    if (article instanceof ArticleShort) {
                        ((ArticleShort)article).setBlock(block);
                        if (horizontalGrid != null) {
                            horizontalGrid.getList().add(article);
                            list.remove();
                        }
                    }
                }
                if (horizontalGrid != null) {
                    blockBundle.getList().add(horizontalGrid);
                }

                if (bundle == null) {
                    bundle = blockBundle;
                } else {
                    bundle.getList().addAll(blockBundle.getList());
                }
                blockCounter++;
                prevCheetah = currentCheetah;
            }
        }
        // With no articles at all, an empty bundle for the feed is still produced and posted.
        if (bundle == null) {
            bundle = new ArticleBundle(feed.getId());
        }
        bundle.setNextPage(nextPage);
        if (shouldPost) {
            bundle.post();
        }
    }

    public void setShouldPost(boolean shouldPost) {
        this.shouldPost = shouldPost;
    }

    public FeedLoadTask setNextPage(boolean b) {
        this.nextPage = b;
        return this;
    }

    /**
     * post bundle after loading complete
     */
    public void post() {
        // Does nothing before run has assigned a bundle.
        if (bundle != null) {
            bundle.post();
        }
    }

    /**
     * get loaded articles count
     * @return int
     */
    public int getArticleCount() {
        return articleCount;
    }
}
