package aux;

import android.content.Context;

import com.my.target.ads.MyTargetView;

public final class AdLoader {
    public final AdState controller;
    public Player2 currentAd;
    public final Config adConfig;
    public boolean delayEnabled;

    public long expireTime;

    public final Context context;
    public final RefreshTask refreshTask;
    public boolean active = true;

    public final HostView host;
    public final Player2.Listener viewTracker;

    public final MyTargetView view;
    // Time left until the next refresh, kept while paused
    public long refreshDelay;

    public final ObservableQueue<QueueItem> adQueue;
    public int delay = -1;

    public AdLoader(MyTargetView view,
                    Config config) {
        this.view = view;
        adConfig = config;

        context = view.getContext();
        viewTracker = new ViewTracker(view);
        host = new HostView(this);
        adQueue = QueueFactory.createQueue(config);
        refreshTask = new RefreshTask(this);
        controller = new AdState();

    }

    public static void callRefresh(AdLoader loader) {
        loader.refresh();
    }

    public static Context getContext(AdLoader loader) {
        return loader.context;
    }

    public static HostView getHost(AdLoader loader) {
        return loader.host;
    }

    public static AdState getController(AdLoader loader) {
        return loader.controller;
    }

    public static MyTargetView getView(AdLoader loader) {
        return loader.view;
    }

    public static ObservableQueue getAdQueue(AdLoader loader) {
        return loader.adQueue;
    }

    public final void pause() {
        // Cancels any pending refresh so it cannot fire while paused; resume reposts it with the
        // saved remainder.
        view.removeCallbacks(refreshTask);

        if (delayEnabled) {
            long currentTime = System.currentTimeMillis();
            // E.g. expireTime 10000 and now 7000 leave 3000 ms; an overdue refresh gives zero or
            // less, which resume ignores.
            refreshDelay = expireTime - currentTime;
        }

        Player2 player = currentAd;
        if (player != null) {
            player.pause();
        }

        controller.setFinished(true);
    }

    public static AdLoader create(MyTargetView view,
                                  Config config) {
        return new AdLoader(view, config);
    }

    public final void stop() {
        // pause runs only while playing; hidden is set either way.
        if (controller.isPlaying()) {
            pause();
        }

        controller.setHidden(true);
    }

    public final void resume() {
        // Only a positive saved remainder is rescheduled.
        if ((refreshDelay > 0) && delayEnabled) {
            long currentTime = System.currentTimeMillis();
            // A new deadline lets a later pause measure the remainder again.
            expireTime = currentTime + refreshDelay;
            view.postDelayed(refreshTask, refreshDelay);
            // Cleared so a second resume without a pause does not post the task twice.
            refreshDelay = 0;
        }

        Player2 player = currentAd;
        if (player != null) {
            player.resume();
        }

        controller.setFinished(false);
    }
}
