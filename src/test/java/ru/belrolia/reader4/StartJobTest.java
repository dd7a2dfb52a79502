/*
 * Robolectric tests of the app's start, each run against a NewsApiServer that StandInApi starts on
 * a free port before the test and that is stopped after it. The dashboard test reads feed titles
 * from the tags of the cards laid out, and the splash tests wait for the started activity or for
 * the retry snackbar. The last test calls ApiConstants.requestHandshake on the test thread with
 * the handshake URL pointed at a page that is not a handshake. waitFor advances the main looper
 * while background work runs, so results posted there are seen.
 */
package ru.belrolia.reader4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aux.ApiConstants;
import aux.MainActivity;
import aux.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.belrolia.victory75.R;
import ru.belrolia.victory75.enums.DashboardItemType;
import ru.belrolia.victory75.model.dashboard.DashboardItemModel;
import stubs.server.NewsApiServer;
import testsupport.StandInApi;

/** The program's start: the launcher's dashboard and the reader's splash, against the stand-in news API. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    /**
     * Created anew in startServer for every test, so no test sees another's server or port.
     */
    private NewsApiServer server;
    /**
     * Root URL of this test's server, used to build other URLs on the same server.
     */
    private String base;

    @Before
    public void startServer() throws Exception {
        // StandInApi.start sets the "handshake_url" system property to the server's /handshake and
        // calls ApiConstants.handshake(), so a property changed by an earlier test is reset here.
        server = StandInApi.start();
        base = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls for at most 200 rounds, each giving the looper 50 ms of its time and the test thread
     * 50 ms of real sleep, so that network threads can answer. On timeout it returns quietly and
     * the asserts that follow report the failure. The final idle() runs tasks already due, even
     * when the condition held at once.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first: a view's own text comes before its children's, and children are taken in order;
     * texts are appended to into, which is also returned.
     */
    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void launcherDashboardListsTheServersFeeds() throws Exception {
        ru.belrolia.victory75.ui.activity.MainActivity activity =
                Robolectric.buildActivity(ru.belrolia.victory75.ui.activity.MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(aux.ViewIds.victoryDashboardRecyclerView);
        List<String> shown = new ArrayList<>();
        // shownFeeds rebuilds shown on every poll, so after the wait it holds the titles read
        // last.
        waitFor(() -> shownFeeds(list, shown).size() == 3);

        // Each feed's card shows its picture; the card keeps the feed it stands for.
        assertEquals(List.of("Официальные фото", "Годы войны в фотографиях", "Оружие армии"), shown);
    }

    /**
     * Only attached children are read, so feeds not yet laid out are missing. Children with no
     * tag, another tag type or a non-FEED type are skipped. into is cleared first because waitFor
     * calls this again and again.
     */
    static List<String> shownFeeds(RecyclerView list, List<String> into) {
        into.clear();
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getChildAt(i).getTag(R.id.dashboard_item_tag);
            if (item instanceof DashboardItemModel && ((DashboardItemModel) item).getType() == DashboardItemType.FEED) {
                into.add(((DashboardItemModel) item).getTitle());
            }
        }
        return into;
    }

    @Test
    public void splashLoadsTheHandshakeAndOpensTheMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is stored from the
        // same call that tests it; the one-element array lets the lambda write it.
        waitFor(() -> (next[0] = shadowOf(splash.getApplication()).getNextStartedActivity()) != null);

        assertNotNull(next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The splash's handshake request must have succeeded and its result been kept by
        // ApiConstants.
        assertTrue(ApiConstants.hasHandshake());
    }

    @Test
    public void withNoAnswerTheSplashOffersToTryAgain() throws Exception {
        // Stopped before the splash is built, so the handshake request it sends gets no answer.
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The snackbar's text view exists only once the snackbar is shown.
        waitFor(() -> splash.findViewById(R.id.snackbar_text) != null);

        assertEquals("Не удалось загрузить новости", ((TextView) splash.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals("Повторить", ((TextView) splash.findViewById(R.id.snackbar_action)).getText().toString());
    }

    @Test
    public void anAnswerThatIsNoHandshakeIsAParseError() {
        // Points the handshake at a server page with another kind of body; startServer resets the
        // property for the next test.
        System.setProperty("handshake_url", base + "/pages/about");

        String error = ApiConstants.requestHandshake();

        // The error returned is the string of the parse-error resource, and no handshake is kept.
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.hs_err_desc_parse), error);
        assertFalse(ApiConstants.hasHandshake());
    }
}
