/*
 * Drives the banner shown in a MyTargetView: a refresh task posted on the view asks an ad queue
 * for an item, the load callback hands that item to loadItem, which picks an MRAID, native or HTML
 * player, sizes its banner into the view and arms the next refresh interval. Lifecycle calls from
 * the view (visibility, window focus, hide, stop2, destroy) update the AdState flags and, from
 * them, choose between start, resume, pause and stop. The refresh timing is shared through delay,
 * expireTime and refreshDelay, so pause and resume can carry the remaining time across a pause.
 * RefreshTask and LoadCallback hold the loader only weakly, so a posted refresh or a late load
 * does nothing once the loader is gone.
 */
package aux;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.my.target.ads.MyTargetView;

import java.lang.ref.WeakReference;

/**
 * Banner engine of a MyTargetView. Holds the AdState flags, which track an ad's loading, playback
 * and visibility, and the AdViewEventHandler that wraps the view.
 */
public final class AdLoader {
    public final AdState controller;
    public Player2 currentAd;
    public final Config adConfig;
    /**
     * Set in loadItem: true only when the item is enabled, the config is adaptive and the size is
     * not "standard_300x250"; pause and resume keep the countdown only when it is true.
     */
    public boolean delayEnabled;

    /**
     * Wall-clock time in milliseconds at which the pending refresh is due; pause subtracts the
     * current time from it to get refreshDelay.
     */
    public long expireTime;

    public final Context context;
    public final RefreshTask refreshTask;
    /**
     * True until the first loadItem call finishes; each branch captures it as notifyLoad, so only
     * the first loaded ad is reported through onLoad.
     */
    public boolean active = true;

    /**
     * One tracker shared by every player this loader creates, so clicks and playback starts always
     * go to the same view's listener.
     */
    public final Player2.ViewTrackerTask viewTracker;

    public final MyTargetView view;
    // Time left until the next refresh, kept while paused
    public long refreshDelay;

    public final ObservableQueue<QueueItem> adQueue;
    public final LoadCallback callback;
    /**
     * Refresh interval in milliseconds, -1 until an item with page settings arrives; start and
     * reschedule post the refresh only while it is positive.
     */
    public int delay = -1;

    public AdLoader(MyTargetView view,
                    Config config) {
        this.view = view;
        adConfig = config;

        context = view.getContext();
        viewTracker = new AdViewEventHandler(view);
        adQueue = QueueFactory.createQueue(config);
        callback = new LoadCallback(this);
        refreshTask = new RefreshTask(this);
        controller = new AdState();

    }

    public static void callRefresh(AdLoader loader) {
        // Runs the refresh synchronously on the caller's thread instead of posting it on the view.
        loader.refreshTask.run();
    }

    public static Context getContext(AdLoader loader) {
        return loader.context;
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
        // The pending refresh is removed first so it cannot fire while paused.
        view.removeCallbacks(refreshTask);

        if (delayEnabled) {
            long currentTime = System.currentTimeMillis();
            // Example: expireTime set 30000 ms ahead, pause after 12000 ms gives refreshDelay
            // 18000; if the refresh was already overdue the value is zero or negative and resume
            // will not post it.
            refreshDelay = expireTime - currentTime;
        }

        Player2 player = currentAd;
        if (player != null) {
            player.pause();
        }

        controller.setPaused(true);
    }

    public static AdLoader create(MyTargetView view,
                                  Config config) {
        return new AdLoader(view, config);
    }

    public final void stop2() {
        // Pauses only a running ad that is not already paused, so a second call does not recompute
        // refreshDelay from a cleared countdown.
        if (controller.isRunning() && !controller.paused) {
            pause();
        }

        controller.setRequested(true);
    }

    public final void resume() {
        if ((refreshDelay > 0) && delayEnabled) {
            long currentTime = System.currentTimeMillis();
            expireTime = currentTime + refreshDelay;
            // Posts the remaining time, not the full interval, and zeroing refreshDelay afterwards
            // keeps a second resume from posting the task twice.
            view.postDelayed(refreshTask, refreshDelay);
            refreshDelay = 0;
        }

        Player2 player = currentAd;
        if (player != null) {
            player.resume();
        }

        controller.setPaused(false);
    }

    public final void start() {
        if (this.delay > 0 && this.delayEnabled) {
            // Posts the full interval; the remaining-time path is resume.
            this.view.postDelayed(this.refreshTask, (long)this.delay);
        }

        if (null != this.currentAd) {
            this.currentAd.start();
        }

        // setActive also clears started, so a later visibility change must set it again.
        this.controller.setActive(true);
    }

    public final void onVisibilityChanged(boolean isViewShown) {
        // The checks run in order: activation wins over resuming, and pausing applies only when
        // the ad is active but neither started nor visible.
        this.controller.setStarted(isViewShown);
        if (this.controller.canActivate()) {
            this.start();
            return;
        }

        if (this.controller.isRunning()) {
            this.resume();
            return;
        }

        if (this.controller.isHiddenWhileActive()) {
            this.pause();
        }

    }

    public final void stop() {
        this.controller.setActive(false);
        this.view.removeCallbacks(this.refreshTask);
        if (null != this.currentAd) {
            this.currentAd.stop();
        }

    }

    public final void onWindowFocusChanged(boolean hasFocus) {
        this.controller.setVisible(hasFocus);
        // started follows the view's actual focus rather than the passed value.
        this.controller.setStarted(this.view.hasWindowFocus());
        if (this.controller.canActivate()) {
            this.start();
            return;
        }

        // Losing focus while active stops the ad and drops any pending refresh.
        if (!hasFocus && this.controller.isActive()) {
            this.stop();
        }

    }

    public final void hide() {
        // Clearing requested makes canActivate false, so the loader cannot start again until stop2
        // sets it.
        this.controller.setRequested(false);
        if (this.controller.isRunning()) {
            this.resume();
        }
    }

    // Restarts the refresh countdown when a refresh delay is set.
    public static void reschedule(AdLoader adLoader) {
        if (adLoader.delay > 0) {
            // Removing before posting keeps at most one refresh pending.
            adLoader.view.removeCallbacks(adLoader.refreshTask);
            adLoader.view.postDelayed(adLoader.refreshTask, (long)adLoader.delay);
        }

    }

    public final void loadItem(QueueItem item) {
        if (controller.isStarted()) {
            // A started ad is paused and marked requested before its replacement is set up.
            stop2();
        }
        delayEnabled = item.isEnabled() && adConfig.isAdaptive() && !adConfig.getAdSize().equals("standard_300x250");
        PageSettings handler = item.getHandler();
        if (handler != null) {
            // page length is given in seconds
            delay = handler.getPageLength() * 1_000;
            expireTime = System.currentTimeMillis() + delay;
            refreshDelay = 0;
            if (delayEnabled && controller.isRunning()) {
                // While running, the full interval is stored so the next resume posts it.
                refreshDelay = delay;
            }
            // The MRAID check reads the handler's own type, while the native check below reads the
            // type of its margins.
            if ("mraid".equals(handler.getType())) {
                final boolean notifyLoad = active;
                // Without a view listener this branch changes nothing about the current player.
                if (view.getListener() != null) {
                    final String adSize = adConfig.getAdSize();
                    MraidPlayer mraidPlayer;
                    // An MRAID player already in place is reused; any other player is detached
                    // from its listener before being destroyed, so it cannot report events
                    // afterwards.
                    if (currentAd instanceof MraidPlayer) {
                        mraidPlayer = (MraidPlayer) currentAd;
                    } else {
                        if (currentAd != null) {
                            currentAd.setListener(null);
                            currentAd.destroy();
                        }
                        mraidPlayer = MraidPlayer.create(view);
                        mraidPlayer.setViewTracker(viewTracker);
                        currentAd = mraidPlayer;
                        attachBanner(mraidPlayer.getView(), adSize);
                    }
                    mraidPlayer.setListener(new Player2.Listener() {
                        @Override
                        public final void onClick(MyTargetView.MyTargetViewListener adListener) {
                            adListener.onClick(view);
                        }

                        @Override
                        public final void onLoad(MyTargetView.MyTargetViewListener adListener) {
                            // Uses the value of active captured before this call cleared it.
                            if (notifyLoad) {
                                adListener.onLoad(view);
                            }
                        }
                    });
                    mraidPlayer.setItem(item);
                }
            } else if ("native".equals(handler.getMargins().getType())) {
                final boolean notifyLoad = active;
                final MyTargetView.MyTargetViewListener listener = view.getListener();
                if (listener != null) {
                    final String adSize2 = adConfig.getAdSize();
                    // The native branch never reuses a player: any current one is always destroyed
                    // and replaced.
                    if (currentAd != null) {
                        currentAd.setListener(null);
                        currentAd.destroy();
                    }
                    NativePlayer create = NativePlayer.create(adSize2, context);
                    currentAd = create;
                    create.setViewTracker(viewTracker);
                    create.setItem(item);
                    attachBanner(create.getView(), adSize2);
                    // Unlike the MRAID and HTML branches, the load is reported here directly,
                    // without waiting for a player callback.
                    if (notifyLoad) {
                        listener.onLoad(view);
                    }
                    // Only this branch marks the state loaded and may start the ad immediately.
                    controller.setVisible(view.hasWindowFocus());
                    controller.setLoaded(true);
                    if (controller.canActivate()) {
                        start();
                    }
                }
            } else {
                final boolean notifyLoad = active;
                if (view.getListener() != null) {
                    final String adSize3 = adConfig.getAdSize();
                    HtmlPlayer htmlPlayer;
                    // Same reuse rule as the MRAID branch, but for an HTML player.
                    if (currentAd instanceof HtmlPlayer) {
                        htmlPlayer = (HtmlPlayer) currentAd;
                    } else {
                        if (currentAd != null) {
                            currentAd.setListener(null);
                            currentAd.destroy();
                        }
                        htmlPlayer = HtmlPlayer.create(adSize3, context);
                        htmlPlayer.setViewTracker(viewTracker);
                        currentAd = htmlPlayer;
                        attachBanner(htmlPlayer.getView(), adSize3);
                    }
                    htmlPlayer.setListener(new Player2.Listener() {
                        @Override
                        public final void onClick(MyTargetView.MyTargetViewListener adListener) {
                            adListener.onClick(view);
                        }

                        @Override
                        public final void onLoad(MyTargetView.MyTargetViewListener adListener) {
                            if (notifyLoad) {
                                adListener.onLoad(view);
                            }
                        }
                    });
                    htmlPlayer.setItem(item);
                }
            }
        }
        // Cleared on every call, even when the item has no page settings.
        active = false;
    }

    // Stops the refresh cycle if needed, clears the container and releases the current ad.
    public final void destroy() {
        if (controller.isActive()) stop();
        // Clears loaded and paused, leaving requested and visible as they were.
        controller.resetLoad();
        view.removeAllViews();
        if (currentAd != null) {
            currentAd.destroy();
            // Nulling the field keeps a later destroy() from destroying this same ad again.
            currentAd = null;
        }

    }

    // Sizes the banner for the requested format and puts it, centered, into the container.
    public final void attachBanner(BannerAdView banner, String size) {
        // Sizes are given in dp and converted to pixels for this device.
        DpConverter dp = DpConverter.of(view.getContext());
        switch (size) {
            case "standard_300x250":
                banner.setSize(dp.toPx(300), dp.toPx(250));
                break;
            case "standard_728x90":
                banner.setSize(dp.toPx(728), dp.toPx(90));
                break;
            default:
                // Any other format falls back to a 320x50 banner that may stretch up to 640 wide.
                banner.setSize(dp.toPx(320), dp.toPx(50));
                banner.setFlexibleWidth(true);
                banner.setMaxWidth(dp.toPx(640));
                break;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        banner.setLayoutParams(params);
        // Clearing the container first keeps exactly one banner in the view.
        view.removeAllViews();
        view.addView(banner);
    }

    public static final class AdState {
        public boolean loaded;
        public boolean requested;
        public boolean visible;
        public boolean paused;
        public boolean started;
        public boolean active;

        // Active, loaded, visible and started, whether or not paused.
        public final boolean isRunning() {
            // Ignores paused, so pause and resume both see a running ad.
            return loaded
                    && active
                    && visible && started;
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
            // Ignores started and paused.
            return requested && loaded && visible
                    && !active;
        }

        public final void setRequested(boolean z) {
            requested = z;
        }

        public final void setPaused(boolean z) {
            paused = z;
        }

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
            // The case in which onVisibilityChanged pauses the ad.
            return !started
                    && active
                    && !visible;
        }

        public final boolean isStarted() {
            return started;
        }
    }

    public static final class AdViewEventHandler implements Player2.ViewTrackerTask {
        public final MyTargetView view;

        public AdViewEventHandler(MyTargetView view) {
            this.view = view;
        }

        // Reports the click to the view's listener, then handles the click with or without a target URL.
        @Override
        public final void handleEvent(Event event, String urlToOpen) {
            // The listener is notified only when one is set; the event is sent either way.
            MyTargetView.MyTargetViewListener listener = view.getListener();
            if (listener != null) {
                listener.onClick(view);
            }
            AdMessenger messenger = AdMessenger.getInstance();
            // An empty or null URL sends the event without a target.
            if (TextUtils.isEmpty(urlToOpen)) {
                messenger.sendEvent(event, view.getContext());
                return;
            }
            messenger.sendEvent(event, urlToOpen, view.getContext());
        }

        @Override
        public final void handleStarted(Event event) {
            // Records a "playbackStarted" event derived from the event's data.
            Tracker.track(event.getEventData().withEvent("playbackStarted"), view.getContext());
        }
    }

    /** Asks the owner's queue for a new standard ad, unless the owner is gone. */
    public static final class RefreshTask implements Runnable {
        /**
         * A weak reference, so a task still posted on the view does not keep the loader alive.
         */
        public final WeakReference<AdLoader> reference;

        public RefreshTask(AdLoader owner) {
            reference = new WeakReference<>(owner);
        }

        @Override
        public final void run() {
            // A collected owner means the loader is gone and the refresh is skipped.
            AdLoader owner = reference.get();
            if (owner == null) {
                return;
            }
            Logger.log("load new standard ad");
            ObservableQueue q = getAdQueue(owner);
            // The listener is set before every load so the result always reaches this owner's
            // LoadCallback.
            q.setListener(owner.callback);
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
        public final void onLoad(ItemList response, String uniqueKey) {
            // The response is cast without a type check; a null response means nothing was loaded.
            QueueItem item = (QueueItem) response;
            if (item != null) {
                AdLoader owner = reference.get();
                if (owner != null) {
                    // A loaded item for a collected owner is dropped.
                    owner.loadItem(item);
                }
                return;
            }
            Logger.log("No new ad");
            AdLoader owner = reference.get();
            if (owner != null) {
                // Rescheduling keeps the refresh cycle going after an empty load instead of
                // letting it stop.
                reschedule(owner);
            }
        }
    }
}
