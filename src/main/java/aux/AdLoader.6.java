package aux;

import com.my.target.ads.MyTargetView;

// Holds the AdState flags, which track an ad's loading, playback and visibility,
// and the AdViewEventHandler that wraps a MyTargetView.
public final class AdLoader {

    /**
     * Every flag starts false, so a new state is neither running nor able to activate. Fields are
     * public, so writing active directly does not clear started as setActive does.
     */
    public static final class AdState {
        public boolean loaded;
        public boolean requested;
        public boolean visible;
        public boolean paused;
        public boolean started;
        public boolean active;

        // Active, loaded, visible, started and not paused.
        public final boolean isRunning() {
            return loaded
                    && active
                    && visible && !paused && started;
        }

        // Changing the active flag always clears the started flag.
        public final void setActive(boolean z) {
            active = z;
            started = false;
        }

        public final void setStarted(boolean z) {
            started = z;
        }

        public final void setVisible(boolean z) {
            visible = z;
        }

        // Requested, loaded and visible, but not yet active.
        public final boolean canActivate() {
            return requested && loaded && visible
                    && !active;
        }

        public final void setRequested(boolean z) {
            requested = z;
        }

        public final void setPaused(boolean z) {
            paused = z;
        }

        /**
         * Leaves requested, visible, active and started unchanged, so isRunning and canActivate
         * stay false until setLoaded(true) is called again.
         */
        public final void resetLoad() {
            paused = false;
            loaded = false;
        }

        public final boolean isActive() {
            return active;
        }

        public final void setLoaded(boolean z) {
            loaded = z;
        }

        // Active but neither started nor visible.
        public final boolean isHiddenWhileActive() {
            return !started
                    && active
                    && !visible;
        }

        public final boolean isStarted() {
            return started;
        }
    }

    public static final class AdViewEventHandler implements MediaController.Callback2 {
        public final MyTargetView view;

        /**
         * The view is stored as given, and the final field is never reassigned.
         */
        public AdViewEventHandler(MyTargetView view) {
            this.view = view;
        }
    }
}
