/*
 * Robolectric tests of the rate-app prompt's counters. Each test writes the stored settings as an
 * earlier run would have left them, runs SplashActivity's version check once per simulated launch,
 * and reads back whether a prompt is now due. MainActivity is then built and its looper advanced
 * just over 2 seconds, to see whether the rate fragment shows or, when the handshake marks the
 * version deprecated, the update popup instead. The local server and handshake are set up before
 * each test.
 */
package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.fragment.DeprecatedPopupFragment;
import ru.belrolia.victory75.R;
import stubs.server.NewsApiServer;
import testsupport.StandInApi;

/** The rate-app prompt: the launch and day counters SplashActivity keeps, and what the main screen shows from them. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {
    /**
     * Milliseconds in a day, 86,400,000; the long literal keeps days * DAY in long arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Stored as the last app version so a launch sees no upgrade; one test stores VERSION_CODE - 1
     * to simulate one.
     */
    private static final int VERSION_CODE = 5;
    private NewsApiServer server;

    @Before
    public void start() throws Exception {
        server = StandInApi.start();
        FeedStore.requestHandshake();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The stored counters as this version left them: launches so far, days since the last prompt, the last rating. */
    private static void counters(int launches, long days, int rating) {
        // Both flags are cleared first, so each case starts with no pending or declined prompt.
        SettingsStore.setNeedRating(false);
        SettingsStore.setDontRating(false);
        SettingsStore.setLastAppVersion(VERSION_CODE);
        SettingsStore.setCountStartAppBeforeRating(launches);
        // For 31 days this is 31 * DAY = 2,678,400,000 ms before now.
        SettingsStore.setTimestampLastRating(System.currentTimeMillis() - days * DAY);
        SettingsStore.setLastRating(rating);
    }

    /** One launch's count, as the splash makes it. */
    private static boolean launch() {
        // get() builds the activity without running its lifecycle, so only checkAppVersion runs,
        // not the splash's navigation.
        Robolectric.buildActivity(SplashActivity.class).get().checkAppVersion();
        return SettingsStore.isNeedRating();
    }

    @Test
    public void theThirtyFirstLaunchAfterThirtyDaysPromptsOnTheMainScreen() {
        counters(30, 31, 0);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(SettingsStore.isNeedRating());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the looper clock 2.1 s so delayed work posted by the main screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(main.hasRateFragment());
        // Showing the prompt clears the pending flag.
        assertFalse(SettingsStore.isNeedRating());

        // Four stars: the prompt goes and the feedback screen opens instead of the store.
        ((RatingBar) main.findViewById(R.id.ratingBar)).setRating(4);
        main.findViewById(R.id.rateBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.hasRateFragment());
        assertEquals(4, SettingsStore.getLastRating());
        Intent next = shadowOf(ReaderApp.getInstance()).getNextStartedActivity();
        assertEquals(SettingsActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("OPEN_FEEDBACK_SETTINGS", false));
    }

    @Test
    public void launchesAndDaysDecideWhenThePromptIsDue() {
        // Each case changes one input from the due case of 30 launches and 31 days.
        counters(29, 31, 0);
        assertFalse("the 30th launch", launch());
        counters(30, 29, 0);
        assertFalse("29 days", launch());
        // After a rating, 40 days since the last one is too soon, while 61 days is enough.
        counters(30, 40, 4);
        assertFalse("rated 40 days ago", launch());
        counters(30, 61, 4);
        assertTrue("rated 61 days ago", launch());

        counters(30, 31, 0);
        SettingsStore.setNeedRating(true);
        launch();
        assertEquals("a pending prompt counts no launch", 30, SettingsStore.getCountStartAppBeforeRating());
    }

    @Test
    public void closedPromptSkipsOneLaunchAndANewVersionForgetsTheRating() {
        counters(30, 31, 0);
        // Closing the prompt sets the don't-rate flag; the next launch uses it up, clears it and
        // prompts nothing.
        SettingsStore.disableRatingPrompt();
        assertFalse(launch());
        assertFalse(SettingsStore.isDontRating());
        // The launch count is left at 30.
        assertEquals(30, SettingsStore.getCountStartAppBeforeRating());

        counters(5, 1, 4);
        // An older stored version makes this launch an upgrade. The launch records the current
        // version and resets the last rating to 0.
        SettingsStore.setLastAppVersion(VERSION_CODE - 1);
        launch();
        assertEquals(VERSION_CODE, SettingsStore.getLastAppVersion());
        assertEquals(0, SettingsStore.getLastRating());
    }

    @Test
    public void anUpdatePopupTakesThePlaceOfThePrompt() {
        counters(30, 31, 0);
        SettingsStore.setNeedRating(true);
        // Sets the loaded handshake's deprecated value to 5; with a prompt also pending, the popup
        // is shown and the rate fragment isn't.
        ApiConstants.handshake.getExtra().getVersionSupport().deprecated = 5;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(main.hasPopupFragment());
        assertFalse(main.hasRateFragment());
        assertNotNull(main.findViewById(R.id.deprecated_dlg_title));
    }
}
