package aux;

public final class AdLoader {
    public final BaseLoader<Payload> adQueue;
    public final HostView callback;
    public final Session session;
    public final RefreshTask refreshTask;
    public final AdState controller;
    /**
     * A value of zero or below, such as the initial -1, means no timed refresh: start and
     * reschedule post the refresh task only when delay is positive.
     */
    public int delay = -1;
    public boolean delayEnabled;
    public MediaController currentAd;
    public final MediaController.Callback2 adSdk;

    public final void start() {
        // Both conditions are needed here, but reschedule checks only the delay and ignores
        // delayEnabled.
        if (this.delay > 0 && this.delayEnabled) {
            this.callback.postDelayed(this.refreshTask, (long)this.delay);
        }

        if (null != this.currentAd) {
            this.currentAd.start();
        }

        this.controller.setReady(true);
    }

    public final void onVisibilityChanged(boolean isViewShown) {
        this.controller.setStarted(isViewShown);
        // Checks run in order and the first matching state wins, so a complete state always starts
        // rather than resumes.
        if (this.controller.isComplete()) {
            this.start();
            return;
        }

        if (this.controller.isReadyToShow()) {
            this.resume();
            return;
        }

        if (this.controller.isFinished()) {
            this.pause();
        }

    }

    public final void stop() {
        this.controller.setReady(false);
        this.callback.removeCallbacks(this.refreshTask);
        if (null != this.currentAd) {
            this.currentAd.stop();
        }

    }

    public final void onWindowFocusChanged(boolean hasFocus) {
        this.controller.setWindowFocused(hasFocus);
        this.controller.setStarted(this.callback.hasWindowFocus());
        if (this.controller.isComplete()) {
            this.start();
            return;
        }

        // Only a loader that start marked ready is stopped when focus is lost.
        if (!hasFocus && this.controller.isReady()) {
            this.stop();
        }

    }

    public final void hide() {
        this.controller.setHidden(false);
        if (this.controller.isReadyToShow()) {
            this.resume();
        }
    }

    // Restarts the refresh countdown when a refresh delay is set.
    public static void reschedule(AdLoader adLoader) {
        if (adLoader.delay > 0) {
            // Clearing the pending task first restarts the countdown instead of queuing a second
            // run.
            adLoader.callback.removeCallbacks(adLoader.refreshTask);
            adLoader.callback.postDelayed(adLoader.refreshTask, (long)adLoader.delay);
        }

    }
}
