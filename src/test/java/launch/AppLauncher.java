/*
 * The launch runs as one JUnit test so that Robolectric supplies the Android environment. The
 * handshake_url system property is pointed at a fresh server before any activity is built. The
 * chosen activity is then settled, the activities it starts are followed to the last one, and that
 * one is printed and drawn; the server is stopped even when a step throws.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.NewsApiServer;

/**
 * The start command's host (mvn test -Dtest=AppLauncher): it does what a device does and no more. It starts the
 * stand-in news API, lets Robolectric create the Application from the manifest, starts the launcher activity (or the
 * activity named by -Dlaunch.activity, with -Dlaunch.extras=key=value,...), runs the main looper until the screen
 * settles, prints the texts the screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        NewsApiServer server = new NewsApiServer();
        // start(0) lets the server take a free port and returns its base URL.
        System.setProperty("handshake_url", server.start(0) + "/handshake");
        try {
            Activity activity = Robolectric.buildActivity(activityClass(), intent()).setup().get();
            // launch.seconds is wall-clock time and defaults to 5.
            settle(Integer.getInteger("launch.seconds", 5));
            Activity shown = top(activity);
            View root = shown.getWindow().getDecorView();
            System.out.println("== " + shown.getClass().getName());
            printTexts(root);
            screenshot(root, new File("target/screen.png"));
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass() throws ClassNotFoundException {
        String name = System.getProperty("launch.activity");
        if (name == null) {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The launch intent comes from the manifest's launcher entry. If there is none, it is
            // null and this line throws.
            name = launcher.getComponent().getClassName();
        }
        // The cast is unchecked, so a class that is not an Activity only fails later, in
        // buildActivity.
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static Intent intent() {
        Intent intent = new Intent();
        String extras = System.getProperty("launch.extras", "");
        // Each pair is split at its first '=', so "a=1,b=x=y" gives a→"1" and b→"x=y". An empty
        // property or a pair with no key (such as "=v") has eq ≤ 0 and is skipped. All extras are
        // strings.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return intent;
    }

    /** Follows the activities that the screen started, as a device would bring them up. */
    private static Activity top(Activity activity) throws Exception {
        Intent next;
        // Intents the activity started are taken first, then the application's. Each one becomes
        // the current activity and is settled in turn, so a chain of screens is followed to its
        // end. Every intent needs an explicit component.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null
                || (next = shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(cls, next).setup().get();
            settle(Integer.getInteger("launch.seconds", 5));
        }
        return activity;
    }

    private static void settle(int seconds) throws InterruptedException {
        // Each step moves the looper clock 50 ms and also sleeps 50 ms of real time, so replies
        // from background threads can arrive. The default 5 s gives about 100 steps.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void printTexts(View view) {
        // A view that is hidden itself or has a hidden ancestor is skipped with its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        // Bitmap.createBitmap rejects a zero size, so an unmeasured root still gives a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
