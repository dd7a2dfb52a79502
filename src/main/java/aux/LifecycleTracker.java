package aux;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import ru.belrolia.reader4.event.BackgroundChanged;

/**
 * Tracks whether the app is in the background: it goes there when its UI is hidden (onTrimMemory) and comes back when
 * an activity resumes. Each change is posted as BackgroundChanged.
 */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    public boolean inBackground = false;

    @Override
    public void onTrimMemory(int level) {
        if (level == TRIM_MEMORY_UI_HIDDEN && !inBackground) {
            inBackground = true;
            new BackgroundChanged(true).post();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (inBackground) {
            inBackground = false;
            new BackgroundChanged(false).post();
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
    @Override public void onConfigurationChanged(Configuration newConfig) {}
    @Override public void onLowMemory() {}
}
