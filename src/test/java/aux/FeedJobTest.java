/*
 * Robolectric tests that drive the reader's main screen end to end against a local news server
 * started before each test. The splash is set up, the activity it starts is built as MainActivity,
 * and each test then polls with waitFor until a feed page's adapter lists rows. Helpers find a
 * feed's NewsPageFragment among the news root's child fragments by feed id, count its rows, or
 * find the first shown row holder of a given class. Each test relies on the article cache being
 * cleared first, and teardown destroys both screens before stopping the server.
 */
package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MainLooper.waitFor;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.NextPageItem;
import ru.belrolia.reader4.event.feed.SelectedNewsTab;
import ru.belrolia.reader4.fragment.NewsPageFragment;
import ru.belrolia.reader4.fragment.NewsRootFragment;
import ru.belrolia.victory75.R;
import stubs.server.NewsApiServer;
import testsupport.StandInApi;

/** The reader's main screen as a user reaches it: splash, then the feed tabs and their lists from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {
    /**
     * Started again for each test in start; some tests stop it partway through so the feed's
     * requests fail.
     */
    private NewsApiServer server;
    /**
     * Kept so teardown can destroy the screens; still null when a test never opened them.
     */
    private ActivityController<SplashActivity> splash;
    private ActivityController<MainActivity> main;

    @Before
    public void start() throws Exception {
        server = StandInApi.start();
        // A fresh install: no feed cached by an earlier test.
        ApiEngineHelper.getInstance().clearArticlesCache(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        // Destroyed screens leave the event bus, so they don't answer the next test's events.
        if (main != null) main.pause().stop().destroy();
        if (splash != null) splash.pause().stop().destroy();
        server.stop();
    }

    /**
     * Opens the main screen the way a launch does. It sets up the splash, waits until the splash
     * starts another activity, then builds MainActivity from that same intent so any extras the
     * splash added reach it. Both controllers are stored for teardown.
     */
    private MainActivity openMainFromSplash() throws InterruptedException {
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // Assigns the field and returns the activity in one step, so the local in each test is the
        // same screen that stop destroys.
        return (main = Robolectric.buildActivity(MainActivity.class, next).setup()).get();
    }

    /**
     * Returns the page for the feed, or null while the root fragment or that page doesn't exist
     * yet, so callers can poll on it.
     */
    private static NewsPageFragment page(MainActivity main, String feedId) {
        NewsRootFragment root = main.getNewsRootFragment();
        if (root == null) return null;
        for (androidx.fragment.app.Fragment f : root.getChildFragmentManager().getFragments()) {
            // Calling equalsIgnoreCase on the argument means a page with a null feedId gives false
            // here rather than an exception.
            if (f instanceof NewsPageFragment && feedId.equalsIgnoreCase(((NewsPageFragment) f).feedId)) return (NewsPageFragment) f;
        }
        return null;
    }

    private static int listed(MainActivity main, String feedId) {
        NewsPageFragment page = page(main, feedId);
        // Gives 0 while the page is missing, so waiting for a count above 0 covers both the page
        // appearing and its first load.
        return page == null ? 0 : page.newsAdapter.getItemCount();
    }

    @Test
    public void splashOpensTheMainScreenWithTheFirstPageAndScrollingLoadsTheNext() throws Exception {
        MainActivity main = openMainFromSplash();
        waitFor(() -> listed(main, "daynews") > 0);
        NewsPageFragment daynews = page(main, "daynews");
        // The count includes the trailing NextPageItem row, so first - 1 is that row's index.
        int first = daynews.newsAdapter.getItemCount();
        // The first page ends with the next-page row; showing it asks the server for the next page.
        assertTrue(daynews.newsAdapter.articles.get(first - 1) instanceof NextPageItem);
        daynews.recyclerView.scrollToPosition(first - 1);
        // Any growth passes; the size of the next page isn't pinned.
        waitFor(() -> daynews.newsAdapter.getItemCount() > first);
    }

    @Test
    public void aRefreshThatFailsListsTheCachedBlockAgain() throws Exception {
        MainActivity main = openMainFromSplash();
        waitFor(() -> listed(main, "daynews") > 0);
        NewsPageFragment daynews = page(main, "daynews");
        // Count taken before the refresh, then compared with the count after the failed one.
        int shown = daynews.newsAdapter.getItemCount();
        // A pull to refresh with the server gone: the block is not updated, and the cached block is listed as before.
        server.stop();
        // Set by hand as the gesture would set it; waiting for it to turn false below is how the
        // test knows the refresh has ended.
        daynews.swipeRefresh.setRefreshing(true);
        daynews.refreshListener.onRefresh();
        waitFor(() -> !daynews.swipeRefresh.isRefreshing());
        assertEquals(shown, daynews.newsAdapter.getItemCount());
    }

    /**
     * Selects the feed's tab by posting the event, waits for its update hint to show, then
     * requires the empty placeholder to show and the list to be empty. The empty feed and the
     * failed request are checked the same way.
     */
    private static void showsItsErrorState(MainActivity main, String feedId) throws InterruptedException {
        new SelectedNewsTab(feedId).post();
        // The page is checked for null first, since it may not exist yet when polling starts.
        waitFor(() -> page(main, feedId) != null && page(main, feedId).updateHint.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page(main, feedId).emptyPlaceholder.getVisibility());
        assertEquals(0, listed(main, feedId));
    }

    @Test
    public void anEmptyOrFailedFeedShowsItsPlaceholderAndHint() throws Exception {
        MainActivity main = openMainFromSplash();
        // The first feed must load before other tabs are selected, so the main screen is fully up.
        waitFor(() -> listed(main, "daynews") > 0);
        // The stand-in's "culture" feed has no articles in its data.
        showsItsErrorState(main, "culture");
        // With the server gone, the feed's request fails and nothing is cached.
        server.stop();
        showsItsErrorState(main, "sport");
    }

    @Test
    public void choosingAnotherSectionListsItsFeed() throws Exception {
        MainActivity main = openMainFromSplash();
        // Only the root fragment is awaited; the sport tab can be selected before the first feed
        // has loaded.
        waitFor(() -> main.getNewsRootFragment() != null);
        new SelectedNewsTab("sport").post();
        waitFor(() -> listed(main, "sport") > 0);
        // The list is found in the page's layout by id, so the check covers the RecyclerView
        // actually on screen and not just the adapter field.
        RecyclerView list = page(main, "sport").getView().findViewById(R.id.page_news_list);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    /** The first shown row of the feed's list whose holder is of that class, or null. */
    private static <T> T row(MainActivity main, String feedId, Class<T> holderClass) {
        NewsPageFragment page = page(main, feedId);
        if (page == null) return null;
        // Only attached child views are searched, in child order, so a row that isn't laid out on
        // screen isn't found.
        for (int i = 0; i < page.recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = page.recyclerView.getChildViewHolder(page.recyclerView.getChildAt(i));
            // isInstance also matches subclasses of the holder class.
            if (holderClass.isInstance(holder)) return holderClass.cast(holder);
        }
        return null;
    }

    @Test
    public void aPhotoFeedListsItsPhotobooks() throws Exception {
        MainActivity main = openMainFromSplash();
        waitFor(() -> main.getNewsRootFragment() != null);
        new SelectedNewsTab("official-photos").post();
        // A one-element array lets the lambda store the holder it finds, since a lambda can only
        // capture effectively final locals.
        MediaViewHolder2[] photobook = new MediaViewHolder2[1];
        waitFor(() -> (photobook[0] = row(main, "official-photos", MediaViewHolder2.class)) != null);
        assertEquals(photobook[0].article.getTitle(), photobook[0].titleView.getText().toString());

        // A cartoon's cover box keeps its poster's proportions: a 400 by 200 poster shows half as high as wide.
        ArticleShort cartoon = new ArticleShort();
        cartoon.mType = "cartoon";
        // Only the width and height arguments, 400 and 200, matter here; the rest are left null or
        // zero.
        cartoon.mCover = new Media("c1", "ria", null, null, 0, null, null, null, null, 400, 200, null);
        // Rebinding the found holder at position 0 reuses its views for the cartoon.
        photobook[0].bind(cartoon, 0);
        // Width is fixed at exactly 400. A height spec of 0 is UNSPECIFIED mode with size 0, so
        // the view's own rule sets the height: 400 * 200 / 400 = 200.
        photobook[0].scaledImageView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
        assertEquals(200, photobook[0].scaledImageView.getMeasuredHeight());
    }

    @Test
    public void theFirstRowShowsBelowTheTabsAndTheDrawerShowsTheSectionsOverItsOwnBackground() throws Exception {
        MainActivity main = openMainFromSplash();
        // Waits for a laid-out child view and not just adapter rows, because screen positions are
        // read from views.
        waitFor(() -> page(main, "daynews") != null && page(main, "daynews").recyclerView.getChildCount() > 0);
        int[] tabs = new int[2];
        int[] first = new int[2];
        main.getNewsRootFragment().tabsGroup.getLocationInWindow(tabs);
        page(main, "daynews").recyclerView.getChildAt(0).getLocationInWindow(first);
        // getLocationInWindow fills [x, y]. The first row's top y must be at or below the tabs'
        // bottom edge, so the tabs don't cover it.
        assertTrue(first[1] >= tabs[1] + main.getNewsRootFragment().tabsGroup.getHeight());

        RecyclerView menu = main.findViewById(R.id.listView_mainmenu);
        // The background is read from the menu's parent panel; OPAQUE means nothing underneath
        // shows through.
        Drawable panel = ((View) menu.getParent()).getBackground();
        assertTrue(panel != null && panel.getOpacity() == PixelFormat.OPAQUE);
        List<String> headers = new ArrayList<>();
        // Only rows that have a header title are collected; other row kinds are skipped.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView title = menu.getChildAt(i).findViewById(R.id.menu_recycler_expandable_header_title);
            if (title != null) headers.add(title.getText().toString());
        }
        // Only the first two headers are checked, in order; subList throws if fewer than two were
        // found.
        assertEquals(List.of("Новости", "Спорт"), headers.subList(0, 2));
    }

    @Test
    public void onALargeScreenTheRowsShowTheArticlesDate() throws Exception {
        // Set before the splash opens, so the screens built afterwards get the large
        // configuration.
        RuntimeEnvironment.setQualifiers("+large");
        // The screen's kind is read once a process; this test's screen is large.
        ScreenUtils.phoneCache = null;
        try {
            MainActivity main = openMainFromSplash();
            TabletNewsViewHolder[] row = new TabletNewsViewHolder[1];
            waitFor(() -> (row[0] = row(main, "daynews", TabletNewsViewHolder.class)) != null);
            assertEquals("29 апреля 2020", row[0].dateTimeView.getText().toString());
        } finally {
            // Cleared again so later tests in the same process read the screen kind anew instead
            // of reusing the large one.
            ScreenUtils.phoneCache = null;
        }
    }
}
