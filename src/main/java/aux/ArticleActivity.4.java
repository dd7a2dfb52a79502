package aux;

import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;

import java.io.Serializable;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.favorite.FavoriteBundle;

public class ArticleActivity extends ArticleActivity2 implements LinkedItemCallback, TagItemHandler {
    public int theme;
    public ActionBar actionBar;
    public String favoriteArticleId;
    public String articleId = null;
    public int contentType = 0;
    public ArticleData data;

    public final void handleIntent() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        contentType = getIntent().getExtras().getInt("article_parent_source", 0);
        // A preset articleId field wins over the "ArticleId" extra; this local shadows the field.
        String articleId = this.articleId != null ? this.articleId
                : getIntent().getExtras().getString("ArticleId");
        final Serializable feedObject = this.getIntent().getExtras()
                .getSerializable("feed");

        // data is replaced only when the "feed" extra is a Feed; otherwise it keeps its previous
        // value.
        if (feedObject != null && feedObject instanceof Feed) {
            final Feed feed = (Feed) feedObject;
            this.data = FeedStore.findFeedLocation(feed.getId());
        }
        // 30: opened from favorites
        if (contentType == 30) {
            this.favoriteArticleId = articleId;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ApiEngineHelper.dutyHelperToken()
                            .loadFavoriteArticlesFull(ReaderApp.getInstance(), new FavoriteBundle());
                }
            }).start();
        // 10: opened from search
        } else if (!TextUtils.isEmpty(articleId) && (contentType == 10 || feedObject instanceof Feed)) {
            // Final copy so the nested Runnables can capture the id.
            final String articleIdCopy = articleId;
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Search results load the fixed "search" section; otherwise the feed id names
                    // the section.
                    String section = (ArticleActivity.getContentType(ArticleActivity.this) == 10)
                            ? "search" : ((Feed) feedObject).getId();

                    // The loader runs only when no articles are present yet, and it runs off the
                    // UI thread.
                    final ArticleBundle articleBundle = (ArticleActivity.getArticles(ArticleActivity.this) != null) ? null
                            : FeedLoader.getInstance().loadFeed(section);
                    // The adapter and pager are touched only on the UI thread.
                    ArticleActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Nothing to show when there are neither existing articles nor a
                            // loaded list.
                            if (!(articleBundle != null && articleBundle.getList() != null
                                    || ArticleActivity.getArticles(ArticleActivity.this) != null)) {
                                return;
                            }

                            int currentRequiredPosition;
                            ArticleActivity.getTag();

                            // Existing articles take precedence over the freshly loaded bundle.
                            if (ArticleActivity.getArticles(ArticleActivity.this) != null) {
                                ArticleActivity.getPagerAdapter(ArticleActivity.this)
                                        .setItems(ArticleActivity.getArticles(ArticleActivity.this));
                            } else {
                                ArticleActivity.getPagerAdapter(ArticleActivity.this)
                                        .setItems(articleBundle.getList());
                            }
                            // Notify before setCurrentItem so the pager sees the new item count.
                            ArticleActivity.getPagerAdapter(ArticleActivity.this).notifyDataSetChanged();
                            // When getArticleId is not -1, the position comes from getCurrentIndex
                            // instead of a lookup by id.
                            if (ArticleActivity.getArticleId(ArticleActivity.this) != -1) {
                                currentRequiredPosition = ArticleActivity.getCurrentIndex(ArticleActivity.this);
                            } else {
                                currentRequiredPosition = TextUtils.isEmpty(articleIdCopy) ? 0
                                        : ArticleActivity.getPagerAdapter(ArticleActivity.this)
                                        .findIndex(articleIdCopy);
                                // An id not found in the adapter falls back to the first page.
                                if (-1 == currentRequiredPosition) {
                                    currentRequiredPosition = 0;
                                }
                            }

                            if (currentRequiredPosition == 0) {
                                ArticleActivity.setCurrentPosition(ArticleActivity.this,
                                        currentRequiredPosition);
                            } else {
                                ArticleActivity.setLoadedState(ArticleActivity.this, true);
                            }

                            ArticleActivity.getTag();
                            String logMessage = "loadOnCreate, index:" + currentRequiredPosition
                                    + " for article id:" + articleIdCopy;

                            ArticleActivity.setCurrentPosition(ArticleActivity.this, currentRequiredPosition);
                            // false jumps to the page without a scroll animation.
                            ArticleActivity.getViewPager(ArticleActivity.this)
                                    .setCurrentItem(currentRequiredPosition, false);
                        }
                    });

                }
            }).start();
        }
    }

}
