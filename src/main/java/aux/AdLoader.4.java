package aux;

public final class AdLoader {

    public final AdState controller;
    public final RefreshTask refreshTask;
    public Player2 currentAd;

    // Stops the refresh cycle if needed, clears the container and releases the current ad.
    public final void start() {
        if (controller.isReady()) stop();
        controller.reset();
        callback.removeAllViews();
        if (currentAd != null) {
            currentAd.destroy();
            // Nulling the field keeps a later start() from destroying this same ad again.
            currentAd = null;
        }

    }
}
