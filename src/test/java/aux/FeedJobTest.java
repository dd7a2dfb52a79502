package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.NextPageItem;
import ru.belrolia.reader4.event.feed.SelectedNewsTab;
import ru.belrolia.reader4.fragment.NewsPageFragment;
import ru.belrolia.reader4.fragment.NewsRootFragment;
import ru.belrolia.victory75.R;
import stubs.server.NewsApiServer;

/** The reader's main screen as a user reaches it: splash, then the feed tabs and their lists from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {
    private NewsApiServer server;

    @Before
    public void start() throws Exception {
        server = new NewsApiServer();
        System.setProperty("handshake_url", server.start(0) + "/handshake");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private MainActivity openMainFromSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> Shadows.shadowOf(splash).getNextStartedActivity() != null || splash.isFinishing());
        Intent next = Shadows.shadowOf(splash).peekNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static NewsPageFragment page(MainActivity main, String feedId) {
        NewsRootFragment root = main.getNewsRootFragment();
        for (androidx.fragment.app.Fragment f : root.getChildFragmentManager().getFragments()) {
            if (f instanceof NewsPageFragment && feedId.equalsIgnoreCase(((NewsPageFragment) f).feedId)) return (NewsPageFragment) f;
        }
        return null;
    }

    @Test
    public void splashOpensTheMainScreenWithTheFirstPageAndScrollingLoadsTheNext() throws Exception {
        MainActivity main = openMainFromSplash();
        waitFor(() -> main.getNewsRootFragment() != null && page(main, "daynews") != null
                && page(main, "daynews").newsAdapter.getItemCount() > 0);
        NewsPageFragment daynews = page(main, "daynews");
        int first = daynews.newsAdapter.getItemCount();
        // The first page ends with the next-page row; showing it asks the server for the next page.
        assertTrue(daynews.newsAdapter.articles.get(first - 1) instanceof NextPageItem);
        daynews.recyclerView.scrollToPosition(first - 1);
        waitFor(() -> daynews.newsAdapter.getItemCount() > first);
    }

    @Test
    public void theCachedBlockIsShownAgainWhenTheServerAnswersNotModified() throws Exception {
        MainActivity main = openMainFromSplash();
        waitFor(() -> page(main, "daynews") != null && page(main, "daynews").newsAdapter.getItemCount() > 0);
        NewsPageFragment daynews = page(main, "daynews");
        int shown = daynews.newsAdapter.getItemCount();
        // A pull to refresh: the block's If-Modified-Since gets 304, and the cached block is listed as before.
        daynews.refreshListener.onRefresh();
        waitFor(() -> !daynews.swipeRefresh.isRefreshing());
        assertEquals(shown, daynews.newsAdapter.getItemCount());
    }

    @Test
    public void anEmptyFeedShowsItsPlaceholderAndHint() throws Exception {
        MainActivity main = openMainFromSplash();
        waitFor(() -> page(main, "daynews") != null);
        NewsPageFragment daynews = page(main, "daynews");
        new ArticleBundle("daynews").post();
        waitFor(() -> daynews.updateHint.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, daynews.emptyPlaceholder.getVisibility());
    }

    @Test
    public void choosingAnotherSectionListsItsFeed() throws Exception {
        MainActivity main = openMainFromSplash();
        waitFor(() -> main.getNewsRootFragment() != null);
        new SelectedNewsTab("sport").post();
        waitFor(() -> page(main, "sport") != null && page(main, "sport").newsAdapter.getItemCount() > 0);
        RecyclerView list = main.findViewById(R.id.page_news_list);
        assertTrue(list != null);
    }
}
