package aux;

import java.lang.ref.WeakReference;

public final class AdLoader {
    public final Player2.ViewTrackerTask viewTracker;
    public final ObservableQueue<QueueItem> adQueue;
    public final RefreshTask refreshTask;
    public final LoadCallback callback;

    /** Asks the owner's queue for a new standard ad, unless the owner is gone. */
    public static final class RefreshTask implements Runnable {
        /**
         * Held weakly so a pending refresh does not keep the loader reachable; once it is
         * collected, run does nothing.
         */
        public final WeakReference<AdLoader> reference;

        public RefreshTask(AdLoader owner) {
            reference = new WeakReference<>(owner);
        }

        @Override
        public final void run() {
            AdLoader owner = reference.get();
            if (owner == null) {
                return;
            }
            Logger.log("load new standard ad");
            ObservableQueue q = getQueue(owner);
            // The listener is set before load so that this load's result reaches the callback.
            q.setListener(getCallback(owner));
            q.load(getContext(owner));
        }
    }

    /** Passes a loaded item to the owner, or reschedules when nothing was loaded. */
    public static final class LoadCallback implements QueueFactory.QueueListener {
        public final WeakReference<AdLoader> reference;

        public LoadCallback(AdLoader owner) {
            reference = new WeakReference<>(owner);
        }

        @Override
        public final void onLoad(AdResponse response, String uniqueKey) {
            QueueItem item = (QueueItem) response;
            // A null response means nothing loaded and triggers a reschedule; an item arriving
            // after the owner is gone is dropped.
            if (item != null) {
                AdLoader owner = reference.get();
                if (owner != null) {
                    owner.handleItem(item);
                }
                return;
            }
            Logger.log("No new ad");
            AdLoader owner = reference.get();
            if (owner != null) {
                reschedule(owner);
            }
        }
    }
}
