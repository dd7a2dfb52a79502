/*
 * Shows a full-screen ad by adding a Controller view that fills the host layout, whether the base
 * class opens it as a dialog or as an activity. The Controller reports back through the nested
 * Listener: events run the click path, close requests close the ad, and playback events go to
 * Tracker. The PageState given at construction is shared by the click handling and the Controller.
 */
package aux;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FullscreenAdHandler extends InterstitialHelper {

    public final PageState pageState;

    public FullscreenAdHandler(final HostContext hostContext, final PageState pageState) {
        super(hostContext);
        this.pageState = pageState;
    }

    public static FullscreenAdHandler create(final HostContext hostContext, final PageState pageState) {
        return new FullscreenAdHandler(hostContext, pageState);
    }

    /**
     * Order: the click is handled and the host notified before closeAd runs; a null host listener
     * only skips the notification.
     */
    public final void performClick(final Context context) {
        ClickHandler.getInstance().handleClick(this.pageState, context);
        final HostContext.ClickListener listener = host.getClickListener();
        if (listener != null){
            listener.onClick(host);
        }
        closeAd();
    }

    // ============================================= InterstitialHelper CONTRACT /

    @Override public final void onDialogCreated(final FullScreenDialog dialog, final FrameLayout layout) {
        // The base-class setup runs before the ad view is attached to the dialog's layout.
        super.onDialogCreated(dialog, layout);
        attach(layout);
    }

    /**
     * The activity path mirrors the dialog path: base setup first, then the ad view is attached.
     */
    @Override public final void onCreate(final ActivityHost activityHost, final Intent intent, final FrameLayout frameLayout) {
        super.onCreate(activityHost, intent, frameLayout);
        attach(frameLayout);
    }

    // ============================================= CALLBACKS /

    public static final class Listener implements Widget.Binder {

        public final FullscreenAdHandler handler;

        public Listener(final FullscreenAdHandler handler) {
            this.handler = handler;
        }

        /**
         * Every event is treated as a click; only the context argument is used.
         */
        @Override public final void onEvent(final EventType eventType, final String s, final Context context) {
            handler.performClick(context);
        }

        @Override
        public final void onClose() {
            handler.closeAd();
        }

        @Override
        public final void onPlayback(final EventType eventType, final Context context) {
            FullscreenAdHandler.trackPlayback(eventType, context);
        }
    }

    /**
     * Each call creates a new Controller and adds its view, so attaching twice to one layout adds
     * two views.
     */
    public final void attach(final ViewGroup rootLayout) {
        final Controller controller = Controller.create(rootLayout.getContext());
        controller.setListener(new Listener(this));
        controller.setPageState(pageState);
        // view
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(controller.getView(), params);
    }

    public static void trackPlayback(final EventType eventType, final Context context) {
        // The same parameter is added whatever the event type.
        Tracker.send(eventType.getEvent().withParam("playbackStarted"), context);
    }

}
