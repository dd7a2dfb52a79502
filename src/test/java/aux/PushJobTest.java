/*
 * Robolectric tests of three things: what opening a push notification starts, pointing the push
 * client at the host taken from the handshake, and the main-thread hang watchdog. The open helper
 * builds a OneSignal open result with a fixed title and the given JSON as additional data,
 * delivers it, runs the main looper, and returns the activity the application was asked to start.
 * An article push with an id goes to ArticleActivity and one without an id goes to SplashActivity;
 * one test then loads the article from a local server.
 */
package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.onesignal.OneSignalRestClient;
import com.yandex.browser.crashreports.HangWatchDog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.belrolia.reader4.ReaderApp;
import stubs.server.NewsApiServer;

/** Opened pushes, the push host sync, and the main-thread hang watchdog. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    private static Intent open(String additionalData) throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification.payload.title = "Breaking";
        result.notification.payload.additionalData = new JSONObject(additionalData);
        OneSignal.deliverOpened(result);
        // Idles the main looper so work posted there by the delivery runs before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(ReaderApp.getInstance()).getNextStartedActivity();
    }

    @Test
    public void notificationWithArticleOpensIt() throws Exception {
        Intent intent = open("{\"type\":\"article\",\"id\":\"ABC1\",\"url\":\"http://x/a\",\"issuer\":\"ria\","
                + "\"publishedAt\":\"2020-01-01\"}");
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ABC1", intent.getStringExtra("ArticleId"));
        assertEquals("Breaking", intent.getStringExtra("Title"));
        assertEquals(20, intent.getIntExtra("article_parent_source", 0));
        // NEW_TASK is required because the intent is started from the application context, not
        // from an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void tappedArticleNotificationLoadsAndShowsTheArticle() throws Exception {
        NewsApiServer server = testsupport.StandInApi.start();
        try {
            Intent pushed = open("{\"type\":\"article\",\"id\":\"1001\",\"url\":\"" + server.getBaseUrl()
                    + "/page?id=1001\",\"issuer\":\"rian\",\"publishedAt\":\"1588150800\"}");
            ArticleActivity loading = org.robolectric.Robolectric.buildActivity(ArticleActivity.class, pushed).setup().get();
            // The article, once loaded, is opened through the screen's callback as a loaded one.
            Intent loaded = null;
            // Polls up to 100 times at 50 ms, about 5 seconds. Each idle runs whatever the
            // background load has posted to the main looper, until the loaded article's intent is
            // started.
            for (int i = 0; i < 100 && loaded == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                loaded = shadowOf(ReaderApp.getInstance()).getNextStartedActivity();
            }
            assertTrue(loaded != null && loaded.getBooleanExtra("isArticleLoaded", false));
            // The loading screen gives way, so back from the article leaves it.
            assertTrue(loading.isFinishing());
            // The loaded intent is built into a fresh screen, whose first adapter item is the full
            // article.
            ArticleActivity shown = org.robolectric.Robolectric.buildActivity(ArticleActivity.class, loaded).setup().get();
            assertEquals("Городской совет утвердил план развития парков",
                    ((ru.belrolia.reader4.data.article.ArticleFull) shown.adapter.getItems().get(0)).getTitle());
        } finally {
            server.stop();
        }
    }

    @Test
    public void notificationWithoutArticleIdOpensTheSplash() throws Exception {
        // With no id field, the open falls back to the splash.
        Intent intent = open("{\"type\":\"article\",\"url\":\"http://x/a\",\"issuer\":\"ria\",\"publishedAt\":\"1\"}");
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void hostSyncPointsPushClientAtHandshakeHost() throws Exception {
        NewsApiServer server = new NewsApiServer();
        // Port 0 picks a free port; start returns the base URL the handshake and push paths hang
        // off.
        String base = server.start(0);
        try {
            System.setProperty("handshake_url", base + "/handshake");
            ApiConstants.handshake();
            // doInBackground is called directly on the test thread, so its result is in place when
            // it returns.
            new SyncHostTask().doInBackground();
            assertEquals(base + "/push", OneSignalRestClient.baseHost);
        } finally {
            server.stop();
        }
    }

    @Test
    public void blockedMainLooperIsReportedAsHang() throws Exception {
        CountDownLatch hang = new CountDownLatch(1);
        // The watchdog calls this back on a hang, which counts the latch down.
        HangWatchDog watchDog = new HangWatchDog(hang::countDown);
        watchDog.start();
        // The main looper is never idled here, so the watchdog's probe never runs.
        try {
            // Passes only if the hang is reported within 8 seconds.
            assertTrue(hang.await(8, TimeUnit.SECONDS));
        } finally {
            // Interrupted in finally so the watchdog thread is told to end even when the assert
            // fails.
            watchDog.watchDogThread.interrupt();
        }
    }
}
