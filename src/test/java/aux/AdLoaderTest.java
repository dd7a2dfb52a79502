/*
 * Drives AdLoader on a MyTargetView under Robolectric. Items are built from PageSettings with a
 * page length and passed to loadItem. The tests then check which player becomes currentAd, what
 * the view holds, and the refresh delay fields through pause and resume. They also check how
 * BannerLoader.parse sizes a banner section. A Counting listener tallies the loads that reach it.
 */
package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.my.target.ads.MyTargetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The myTarget banner engine: how a loaded banner is shown, when it refreshes and how a section is read. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Counts onLoad calls only; no-ad and click reports are ignored.
     */
    private static final class Counting implements MyTargetView.MyTargetViewListener {
        int loads;

        @Override public void onLoad(MyTargetView view) { loads++; }
        @Override public void onNoAd(String reason, MyTargetView view) {}
        @Override public void onClick(MyTargetView view) {}
    }

    /**
     * A queue item whose handler settings carry only the given page length.
     */
    private static QueueItem item(int pageLength) {
        PageSettings settings = PageSettings.create();
        settings.setPageLength(pageLength);
        QueueItem item = QueueItem.create();
        item.setHandler(settings);
        return item;
    }

    /**
     * Each loader gets a fresh view with the given listener and a config holding only the ad size.
     */
    private AdLoader loader(String adSize, Counting listener) {
        MyTargetView view = new MyTargetView(context);
        view.listener = listener;
        Config config = new Config();
        config.adSize = adSize;
        return AdLoader.create(view, config);
    }

    @Test
    public void anHtmlBannerIsShownCentredAtItsFormatAndOnlyTheFirstLoadIsReported() {
        Counting listener = new Counting();
        AdLoader loader = loader("standard_300x250", listener);

        // A 300x250 format is played by an HtmlPlayer. Its view is the only child of the banner
        // view, sized to 300 by 250 dp in pixels.
        loader.loadItem(item(30));
        HtmlPlayer player = (HtmlPlayer) loader.currentAd;
        assertEquals(1, loader.view.getChildCount());
        assertSame(player.getView(), loader.view.getChildAt(0));
        assertEquals(DpConverter.of(context).toPx(300), player.getView().width);
        assertEquals(DpConverter.of(context).toPx(250), player.getView().height);
        // The first onLoad reaches the listener.
        player.listener.onLoad(listener);

        // A refreshed banner reuses the html player and stays silent.
        loader.loadItem(item(30));
        assertSame(player, loader.currentAd);
        player.listener.onLoad(listener);
        assertEquals(1, listener.loads);
        // The reused player's view is not added a second time.
        assertEquals(1, loader.view.getChildCount());
    }

    @Test
    public void refreshRunsOnThePageLengthOnlyForEnabledAdaptiveBannersAndPauseKeepsTheRemainder() {
        AdLoader loader = loader("standard_320x50", new Counting());
        loader.loadItem(item(30));
        // A page length of 30 becomes a delay of 30_000, so the length is scaled by 1000.
        assertEquals(30_000, loader.delay);
        assertTrue(loader.delayEnabled);
        BannerAdView banner = loader.currentAd.getView();
        // A 320x50 banner takes a flexible width up to 640 dp.
        assertTrue(banner.flexibleWidth);
        assertEquals(DpConverter.of(context).toPx(640), banner.maxWidth);

        // Pausing stores the time left, more than 0 and at most 30_000; resuming clears it to 0.
        loader.pause();
        assertTrue(loader.refreshDelay > 0 && loader.refreshDelay <= 30_000);
        loader.resume();
        assertEquals(0, loader.refreshDelay);

        QueueItem disabled = item(30);
        disabled.setEnabled(false);
        // An item with enabled set to false turns the refresh off, and a pause then stores no
        // remainder.
        loader.loadItem(disabled);
        assertTrue(!loader.delayEnabled);
        loader.pause();
        assertEquals(0, loader.refreshDelay);

        // The 300x250 format with the same page length gets no refresh, unlike 320x50.
        AdLoader medium = loader("standard_300x250", new Counting());
        medium.loadItem(item(30));
        assertTrue(!medium.delayEnabled);
    }

    @Test
    public void aRefreshWithNoNewAdKeepsTheBannerAndANewItemReplacesANativeOne() {
        AdLoader loader = loader("standard_320x50", new Counting());
        QueueItem nativeItem = item(30);
        // Setting the margins type to "native" makes loadItem choose a NativePlayer.
        nativeItem.getHandler().getMargins().type = "native";
        loader.loadItem(nativeItem);
        Player2 first = loader.currentAd;
        assertTrue(first instanceof NativePlayer);

        // A refresh that brings no new load leaves the current player in place.
        AdLoader.callRefresh(loader);
        assertSame(first, loader.currentAd);

        // A load reported through the callback replaces the player, yet the view still holds one
        // child, so the old view is taken out.
        loader.callback.onLoad(nativeItem, "key");
        assertNotSame(first, loader.currentAd);
        assertEquals(1, loader.view.getChildCount());
    }

    @Test
    public void aBannerSectionTakesTheConfiguredCountCappedByTheBannersSent() {
        // Three banners are sent under the "standard_320x50" key.
        String json = "{\"standard_320x50\":{\"banners\":[{\"id\":\"a\"},{\"id\":\"b\"},{\"id\":\"c\"}]}}";
        Config config = new Config();
        // Each pair is the configured count, then the expected section size. 2 gives 2, 5 is
        // capped at the 3 sent, and 0 still gives 1.
        int[][] cases = {{2, 2}, {5, 3}, {0, 1}};
        for (int[] c : cases) {
            config.bannerCount = c[0];
            ItemCache section = (ItemCache) BannerLoader.create().parse(json, new RequestInfo(), null, config, context);
            assertEquals(c[1], section.size());
        }
        // With the key set to "other", parse returns null for the same JSON.
        config.key = "other";
        assertEquals(null, BannerLoader.create().parse(json, new RequestInfo(), null, config, context));
    }
}
