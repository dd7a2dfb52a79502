package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

import ru.belrolia.reader4.data.HtmlAdsWrapper;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.fragment.AdsFragment;
import ru.belrolia.victory75.R;
import stubs.engine.ApiEngineStore;

/** The ad slots: an unpaid reader sees them, a subscriber does not, and a failed load is retried. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    @After
    public void reset() {
        AdView.loadSucceeds = true;
        ApiEngineStore.setPaidForTest(false);
    }

    private static NewsHtmlAdsHolder bannerRow() {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_body_html_ad, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        return new NewsHtmlAdsHolder(row);
    }

    @Test
    public void anUnpaidReaderGetsTheBannerAndASubscriberDoesNot() {
        NewsHtmlAdsHolder holder = bannerRow();
        holder.onBind(new HtmlAdsWrapper("R-M-383077-1"));
        ShadowLooper.idleMainLooper();
        assertEquals("R-M-383077-1", holder.mAdViewY.blockId);
        assertTrue(holder.adLoaded);
        assertEquals(1, holder.mAdViewY.getChildCount());

        ApiEngineStore.setPaidForTest(true);
        NewsHtmlAdsHolder paid = bannerRow();
        paid.onBind(new HtmlAdsWrapper("R-M-383077-1"));
        ShadowLooper.idleMainLooper();
        assertNull(paid.mAdViewY.blockId);
        assertEquals(0, paid.mAdViewY.getChildCount());
    }

    @Test
    public void aFailedBannerShowsNothingAndTheNextBindLoadsAgain() {
        AdView.loadSucceeds = false;
        NewsHtmlAdsHolder holder = bannerRow();
        holder.onBind(new HtmlAdsWrapper("R-M-383077-1"));
        ShadowLooper.idleMainLooper();
        assertFalse(holder.adLoaded);
        assertEquals(0, holder.mAdViewY.getChildCount());

        AdView.loadSucceeds = true;
        holder.onBind(new HtmlAdsWrapper("R-M-383077-1"));
        ShadowLooper.idleMainLooper();
        assertTrue(holder.adLoaded);
        assertEquals(1, holder.mAdViewY.getChildCount());
    }

    @Test
    public void anAdPageShowsThePreloadedNativeAdAndNothingWhenNoneLoaded() {
        NativeAdCache cache = NativeAdCache.getInstance();
        assertNull(cache.requestAd("R-M-383077-2"));
        ShadowLooper.idleMainLooper();
        NativeAdsWrapper ad = cache.requestAd("R-M-383077-2");
        cache.cacheAd(ad.hashCode(), ad);

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        AdsFragment page = AdsFragment.newInstance(ad.hashCode(), 3);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(View.VISIBLE, page.adView.contentAdView.getVisibility());
        assertEquals(View.GONE, page.adView.appInstallAdView.getVisibility());
        assertEquals("R-M-383077-2", page.adView.contentTitle.getText().toString());

        AdsFragment empty = AdsFragment.newInstance(12345, 4);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, empty).commitNow();
        assertNull(empty.adView);
    }
}
