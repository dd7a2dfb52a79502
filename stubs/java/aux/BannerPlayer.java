// Stand-in for a myTarget SDK internal (not served): common part of the html, mraid and native banner players. It shows
// an empty banner view and plays nothing; it keeps the item, listener and tracker it is given.
package aux;

import android.content.Context;

public abstract class BannerPlayer implements Player2 {
    public final BannerAdView view;
    public Listener listener;
    public ViewTrackerTask viewTracker;
    public QueueItem item;

    public BannerPlayer(Context context) {
        view = new BannerAdView(context);
    }

    @Override public void destroy() {}
    @Override public void pause() {}
    @Override public void start() {}
    @Override public void stop() {}
    @Override public void reset() {}
    @Override public void load(Callback2 callback) {}
    @Override public void resume() {}

    @Override public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override public void setViewTracker(ViewTrackerTask viewTracker) {
        this.viewTracker = viewTracker;
    }

    @Override public void setItem(QueueItem item) {
        this.item = item;
    }

    @Override public BannerAdView getView() {
        return view;
    }
}
