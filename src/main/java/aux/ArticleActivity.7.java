package aux;

import android.text.TextUtils;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader4.event.BaseEvent;
import ru.belrolia.reader4.event.TagCallbackEvent;
import ru.belrolia.reader4.event.article.StartPrefetchAdsInArticleEvent;
import ru.belrolia.reader4.event.favorite.FavoriteBundle;
import ru.belrolia.reader4.ui.view.ProgressView;

public class ArticleActivity extends BaseActivity implements ArticleHost, TagSearchHost {
    public ViewPager viewPager;
    public ArticlePagerAdapter adapter;
    public ProgressView progressView;
    public long currentTagId;
    public String articleId;
    public boolean isPaused;
    public Runnable prefetchTask = null;

    public static boolean setPaused(ArticleActivity activity, boolean paused) {
        activity.isPaused = paused;
        return paused;
    }

    // Replaces any pending prefetch request with a new one that fires after a short delay.
    public final void prefetchAds(String articleId) {
        // A null or empty id keeps any pending prefetch.
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        // Swipes less than 1.5 s apart leave only the latest article's prefetch pending.
        if (prefetchTask != null) {
            ReaderApp.getInstance().getMainHandler().removeCallbacks(prefetchTask);
            prefetchTask = null;
        }
        BaseEvent event = new StartPrefetchAdsInArticleEvent(articleId);
        prefetchTask = event::post;
        ReaderApp.getInstance().getMainHandler().postDelayed(prefetchTask, 1500L);
    }

    public void onEventMainThread(FavoriteBundle favoriteBundle) {
        if (favoriteBundle != null && favoriteBundle.getList() != null && !favoriteBundle.getList().isEmpty()) {
            // Only the first element is checked; a list starting with ArticleShort is ignored.
            if (!(favoriteBundle.getList().get(0) instanceof ArticleShort)) {
                adapter.setItems(favoriteBundle.getList());
                adapter.notifyDataSetChanged();
                int needPage = 0;
                if (!TextUtils.isEmpty(articleId)) {
                    needPage = adapter.findPosition(articleId);
                }
                // findPosition gives -1 when the id is missing from the new items; the first page
                // is used instead.
                if (-1 == needPage) {
                    needPage = 0;
                }
                // Moving to page 0 while already on page 0 may not fire a page change, so the
                // first article is opened directly.
                if (needPage == 0) {
                    openArticle(needPage);
                }
                viewPager.setCurrentItem(needPage, false);
            }
        }
    }

    @Override
    public void selectTag(TagItem tagItem) {
        String message = "selectTag :" + tagItem;
        // A new id per call, so the callback event carries which request it answers.
        currentTagId = tagItem.hashCode() + System.currentTimeMillis();
        progressView.setVisibility(View.VISIBLE);
        progressView.start();
        FeedLoader.getInstance().loadTagFeed(tagItem, new TagCallbackEvent(currentTagId, tagItem));
    }
}
