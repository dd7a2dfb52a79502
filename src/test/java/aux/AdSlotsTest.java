/*
 * Checks the ad slots under Robolectric. A banner row is bound with a block id while flags on
 * AdView and ApiEngineStore make loads fail or mark the reader as paid. An ad page is fed from
 * NativeAdCache, and a full start runs from the splash screen to a feed that places a native ad
 * row. The flags are reset after each test so one test's setting does not reach the next.
 */
package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MainLooper.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.yandex.mobile.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.HtmlAdsWrapper;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.fragment.AdsFragment;
import ru.belrolia.reader4.fragment.NewsPageFragment;
import ru.belrolia.victory75.R;
import stubs.engine.ApiEngineStore;
import stubs.server.NewsApiServer;
import testsupport.StandInApi;

/** The ad slots: an unpaid reader sees them, a subscriber does not, and a failed load is retried. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    @After
    public void reset() {
        // Restores what every test expects: loads succeed and the reader is unpaid.
        AdView.loadSucceeds = true;
        ApiEngineStore.setPaidForTest(false);
    }

    private static NewsHtmlAdsHolder bannerRow() {
        // The FrameLayout parent only supplies layout params; the row is not attached to it.
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_body_html_ad, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        return new NewsHtmlAdsHolder(row);
    }

    @Test
    public void anUnpaidReaderGetsTheBannerAndASubscriberDoesNot() {
        NewsHtmlAdsHolder holder = bannerRow();
        // Binding starts the load; idling the main looper runs what it posted, so the result can
        // be asserted.
        holder.onBind(new HtmlAdsWrapper("R-M-383077-1"));
        ShadowLooper.idleMainLooper();
        // An unpaid bind gives the block id to the view, marks the ad as loaded and shows one
        // child.
        assertEquals("R-M-383077-1", holder.mAdViewY.blockId);
        assertTrue(holder.adLoaded);
        assertEquals(1, holder.mAdViewY.getChildCount());

        // For a subscriber the same bind sets no block id and adds no child.
        ApiEngineStore.setPaidForTest(true);
        NewsHtmlAdsHolder paid = bannerRow();
        paid.onBind(new HtmlAdsWrapper("R-M-383077-1"));
        ShadowLooper.idleMainLooper();
        assertNull(paid.mAdViewY.blockId);
        assertEquals(0, paid.mAdViewY.getChildCount());
    }

    @Test
    public void aFailedBannerShowsNothingAndTheNextBindLoadsAgain() {
        // With loads failing, nothing is marked loaded or shown.
        AdView.loadSucceeds = false;
        NewsHtmlAdsHolder holder = bannerRow();
        holder.onBind(new HtmlAdsWrapper("R-M-383077-1"));
        ShadowLooper.idleMainLooper();
        assertFalse(holder.adLoaded);
        assertEquals(0, holder.mAdViewY.getChildCount());

        AdView.loadSucceeds = true;
        // Rebinding the same holder after a failure loads again, so a failure is not remembered.
        holder.onBind(new HtmlAdsWrapper("R-M-383077-1"));
        ShadowLooper.idleMainLooper();
        assertTrue(holder.adLoaded);
        assertEquals(1, holder.mAdViewY.getChildCount());
    }

    @Test
    public void anAdPageShowsThePreloadedNativeAdAndNothingWhenNoneLoaded() {
        NativeAdCache cache = NativeAdCache.getInstance();
        // The first request finds nothing preloaded and returns null. Idling lets its load finish,
        // so the second request returns an ad.
        assertNull(cache.requestAd("R-M-383077-2"));
        ShadowLooper.idleMainLooper();
        NativeAdsWrapper ad = cache.requestAd("R-M-383077-2");
        // The page finds its ad by the hash code it was cached under.
        cache.cacheAd(ad.hashCode(), ad);

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        AdsFragment page = AdsFragment.newInstance(ad.hashCode(), 3);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The content layout is shown and the app-install one hidden, and the title matches the
        // block id the ad was requested for.
        assertEquals(View.VISIBLE, page.adView.contentAdView.getVisibility());
        assertEquals(View.GONE, page.adView.appInstallAdView.getVisibility());
        assertEquals("R-M-383077-2", page.adView.contentTitle.getText().toString());

        // An id with nothing cached leaves the page without an ad view.
        AdsFragment empty = AdsFragment.newInstance(12345, 4);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, empty).commitNow();
        assertNull(empty.adView);
    }

    /**
     * Index of the first native ad in the page's adapter; -1 when there is none or the page is
     * null.
     */
    private static int adRow(NewsPageFragment page) {
        for (int i = 0; page != null && i < page.newsAdapter.getItemCount(); i++) {
            if (page.newsAdapter.articles.get(i) instanceof NativeAdsWrapper) return i;
        }
        return -1;
    }

    @Test
    public void anUnpaidReadersFeedListsANativeAdRow() throws Exception {
        // Starts the news server and clears cached articles so the feed loads fresh.
        NewsApiServer server = StandInApi.start();
        ApiEngineHelper.getInstance().clearArticlesCache(RuntimeEnvironment.getApplication());
        org.robolectric.android.controller.ActivityController<SplashActivity> splash =
                Robolectric.buildActivity(SplashActivity.class).setup();
        org.robolectric.android.controller.ActivityController<MainActivity> main = null;
        try {
            // The splash screen hands over by starting the next activity; the main screen is built
            // from that same intent.
            waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            main = Robolectric.buildActivity(MainActivity.class, next).setup();
            MainActivity screen = main.get();
            NewsPageFragment[] page = new NewsPageFragment[1];
            // Waits for the main screen's feed page with id "daynews", compared ignoring case, and
            // for its first items.
            waitFor(() -> {
                if (screen.getNewsRootFragment() == null) return false;
                for (androidx.fragment.app.Fragment f : screen.getNewsRootFragment().getChildFragmentManager().getFragments()) {
                    if (f instanceof NewsPageFragment && "daynews".equalsIgnoreCase(((NewsPageFragment) f).feedId)) page[0] = (NewsPageFragment) f;
                }
                return page[0] != null && page[0].newsAdapter.getItemCount() > 0;
            });
            // Each list update asks for an ad; scrolling on loads pages until the list is long enough to place it.
            waitFor(() -> {
                page[0].recyclerView.scrollToPosition(page[0].newsAdapter.getItemCount() - 1);
                return adRow(page[0]) >= 0;
            });
            int at = adRow(page[0]);
            // Brings the ad row into view and waits until its holder is bound.
            page[0].recyclerView.scrollToPosition(at);
            waitFor(() -> page[0].recyclerView.findViewHolderForAdapterPosition(at) != null);
            NativeAdsHolder row = (NativeAdsHolder) page[0].recyclerView.findViewHolderForAdapterPosition(at);
            // The row shows the content layout with the ad's title.
            assertEquals(View.VISIBLE, row.adView.contentAdView.getVisibility());
            assertEquals("YOUR_AD_UNIT_ID_1", row.adView.contentTitle.getText().toString());
        } finally {
            // Teardown runs even when an assert fails; main is still null if the splash never
            // handed over.
            if (main != null) main.pause().stop().destroy();
            splash.pause().stop().destroy();
            server.stop();
        }
    }
}
