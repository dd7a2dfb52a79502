package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader4.event.sound_player.ChangePlaybackSpeed;
import ru.belrolia.reader4.event.sound_player.RequestServiceStatus;
import ru.belrolia.reader4.event.sound_player.ServiceStatusAnswer;
import ru.belrolia.victory75.R;
import stubs.server.NewsApiServer;

/** Player job: the sound service plays a podcast episode from the stand-in server, changes speed, pauses, stops. */
@RunWith(RobolectricTestRunner.class)
public class SoundPlayerJobTest {
    private final NewsApiServer server;
    private String episode;
    private ServiceStatusAnswer last;

    public SoundPlayerJobTest() throws Exception {
        server = new NewsApiServer();
    }

    @Before
    public void start() throws Exception {
        episode = server.start(0) + "/audio/ep12.wav";
        EventBusHolder.getBus().register(this);
    }

    @After
    public void stop() {
        EventBusHolder.getBus().unregister(this);
        server.stop();
    }

    public void onEvent(ServiceStatusAnswer answer) {
        last = answer;
    }

    private Intent command(String action) {
        return new Intent(RuntimeEnvironment.getApplication(), SoundExoPlayerService.class).setAction(action);
    }

    /**
     * Runs the main looper and the player's clock until the service reports the state, for at most 2000 steps of 10 ms.
     * The state is checked after the looper ran and before the clock moves on: once READY has set playWhenReady, a
     * further 10 ms would let the player play the 1 s episode to its end (Robolectric's AudioTrack takes the samples
     * at once) and the service stop itself, so idleFor, which runs the looper and moves the clock in one go, could
     * pass over the state on a loaded machine.
     */
    private void awaitState(int state) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            new RequestServiceStatus(null).post();
            if (last != null && last.getState() == state) {
                break;
            }
            Thread.sleep(10);
            ShadowSystemClock.advanceBy(10, TimeUnit.MILLISECONDS);
        }
        assertEquals(state, last.getState());
    }

    private static SimpleExoPlayer player(SoundExoPlayerService service) throws Exception {
        Field f = SoundExoPlayerService.class.getDeclaredField("player");
        f.setAccessible(true);
        return (SimpleExoPlayer) f.get(service);
    }

    @Test
    public void episodePlaysChangesSpeedPausesAndStops() throws Exception {
        Intent play = command("music.action.start").setData(Uri.parse(episode))
                .putExtra(SoundExoPlayerService.Companion.getTrackNameKey(), "Выпуск 12");
        ServiceController<SoundExoPlayerService> controller = Robolectric.buildService(SoundExoPlayerService.class, play).create().startCommand(0, 1);
        SoundExoPlayerService service = controller.get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // A tap on the notification opens the reader's main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent)
                .getSavedIntent().getComponent().getClassName());

        awaitState(20);
        assertEquals(episode, last.getPath());
        assertEquals("Выпуск 12", last.getCurrentTitle());
        assertEquals(1000, last.getDuration());
        assertEquals(true, player(service).getPlayWhenReady());

        new ChangePlaybackSpeed(1.5f).post();
        assertEquals(1.5f, player(service).getPlaybackParameters().speed, 0f);

        controller.withIntent(command("music.action.pause")).startCommand(0, 2);
        assertEquals(10, last.getState());
        assertNull(player(service));

        controller.withIntent(command("music.action.stop")).startCommand(0, 3);
        assertEquals(true, shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void missingStreamPausesAndCommandlessStartStops() throws Exception {
        Intent play = command("music.action.start").setData(Uri.parse(episode.replace("ep12", "none")));
        ServiceController<SoundExoPlayerService> controller = Robolectric.buildService(SoundExoPlayerService.class, play).create().startCommand(0, 1);
        awaitState(10);

        controller.withIntent(new Intent()).startCommand(0, 2);
        assertEquals(true, shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void anAudioRowWithoutMediaPassesOverTheStatusAnswers() {
        Context app = RuntimeEnvironment.getApplication();
        AudioViewHolder row = new AudioViewHolder(LayoutInflater.from(app).inflate(R.layout.item_body_audio, new FrameLayout(app), false));
        row.setItem(new BodyItem());
        row.onEventMainThread(new ServiceStatusAnswer());
        assertNull(row.item);
    }
}
