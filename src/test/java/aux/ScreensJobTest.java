/*
 * Robolectric tests of the screens and services the app starts from web links, article URLs,
 * settings and the radio button, each run against a local news server with the handshake requested
 * first. Tests read started activities and services from the application's shadow. The screen a
 * test builds is kept in a field so teardown destroys it before the server stops. In one test the
 * test object subscribes to the event bus to catch the CallbackEvent posted when an article loads.
 */
package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MainLooper.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.event.CallbackEvent;
import ru.belrolia.victory75.R;
import stubs.server.NewsApiServer;
import testsupport.StandInApi;

/** The screens and tasks the code starts: web links, article URLs, the settings' content pages, the radio. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobTest {
    private NewsApiServer server;
    private String base;
    /**
     * The screen a test opened, destroyed in stop; null when the test opened none.
     */
    private ActivityController<?> screen;
    private CallbackEvent posted;

    /**
     * Bus handler: keeps the last CallbackEvent posted while this object is registered.
     */
    public void onEvent(CallbackEvent event) {
        posted = event;
    }

    @Before
    public void start() throws Exception {
        server = StandInApi.start();
        base = server.getBaseUrl();
        FeedStore.requestHandshake();
    }

    @After
    public void stop() {
        if (screen != null) screen.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void aLinkInAnArticleOpensTheWebView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A media item whose URL is a web link; the web view is started through the application.
        MediaLauncher.launch(new Media("m1", "demo", "https://example.org/story", null, 60, null, null, null, null, 0, 0, null));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(WebViewActivity.class, next).setup();
        // The WebView is taken as the first child of the activity's content view.
        WebView web = (WebView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.org/story", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anUnknownArticleUrlOpensTheBrowser() throws Exception {
        // For an id the server doesn't know, the callback's error code is 300 and the URL is
        // handed to the browser.
        CallbackEvent cb = load(base + "/page?id=nope");
        assertEquals(300, cb.getErrorCode());
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(base + "/page?id=nope", view.getDataString());
    }

    @Test
    public void aKnownArticleUrlIsResolvedAndLoaded() throws Exception {
        // Registered only around load, so posted holds the event from this load.
        EventBusHolder.getBus().register(this);
        load(base + "/page?id=1001");
        EventBusHolder.getBus().unregister(this);
        assertNotEquals(300, posted.getErrorCode());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void thePrivacyPageShowsTheServersText() throws Exception {
        ActivityController<SettingsActivity2> settings = Robolectric.buildActivity(SettingsActivity2.class).setup();
        screen = settings;
        // The settings list must be shown before the event asking for another settings screen is
        // posted.
        waitFor(() -> settings.get().hasSettingsListFragment());
        new ru.belrolia.reader4.event.settings.DoShowAnotherSettingsScreen(8).post();
        waitFor(() -> {
            WebView web = settings.get().findViewById(R.id.content_user_webview);
            // Waits until HTML has been loaded into the web view with a base URL, which means the
            // server's text has arrived.
            return web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null;
        });
        WebView web = settings.get().findViewById(R.id.content_user_webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Политика конфиденциальности"));
    }

    @Test
    public void theRadioButtonStartsTheStream() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        screen = splash;
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        // The splash is destroyed once the main screen is up, and screen moves to main so teardown
        // destroys that one.
        splash.pause().stop().destroy();
        screen = main;
        main.get().findViewById(R.id.nav_header_radio_fab).performClick();
        // The radio button starts a service, not an activity.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SoundExoPlayerService.class.getName(), service.getComponent().getClassName());
        assertEquals("music.action.start", service.getAction());
        assertEquals(base + "/radio", service.getDataString());
    }

    /**
     * Runs LoadOneArticle on its own thread and waits up to 10 s for it. The callback is returned
     * even if the thread is still running when the wait ends.
     */
    private static CallbackEvent load(String url) throws InterruptedException {
        CallbackEvent cb = new CallbackEvent(1);
        LoadOneArticle task = new LoadOneArticle(null, null, url, false, cb);
        task.start();
        task.join(10000);
        return cb;
    }
}
