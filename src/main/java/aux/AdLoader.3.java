package aux;

import android.content.Context;

import com.my.target.ads.MyTargetView;

public final class AdLoader {
  public final Context context;
  public boolean active = true;
  public final Config adConfig;
  public final Player2.ViewTrackerTask viewTracker;

  public boolean delayEnabled;

  public final BannerLifecycle callback;
  public final PauseState controller;

  public Player2 currentAd;
  public long expireTime;
  public long refreshDelay;
  public final RefreshTask refreshTask;
  public int delay = -1;

  public final void loadItem(QueueItem item) {
    if (controller.isStarted()) {
      stop2();
    }
    // Delay only applies to enabled items with an adaptive config whose size is not
    // "standard_300x250".
    delayEnabled = item.isEnabled() && adConfig.isAdaptive() && !adConfig.getAdSize().equals("standard_300x250");
    PageSettings handler = item.getHandler();
    if (handler != null) {
      // page length is given in seconds
      delay = handler.getPageLength() * 1_000;
      // For example, a page length of 30 gives a delay of 30000 ms, so expireTime is now plus
      // 30000.
      expireTime = System.currentTimeMillis() + delay;
      refreshDelay = 0;
      // refreshDelay stays 0 unless delay is enabled and the controller is refreshing.
      if (delayEnabled && controller.isRefreshing()) {
        refreshDelay = delay;
      }
      if ("mraid".equals(handler.getType())) {
        // Captures active before it is cleared at the end of loadItem, so only the first loaded
        // item reports onLoad; later reloads stay silent.
        final boolean notifyLoad = active;
        if (adView.getListener() != null) {
          final String adSize = adConfig.getAdSize();
          MraidPlayer mraidPlayer;
          if (currentAd instanceof MraidPlayer) {
            mraidPlayer = (MraidPlayer) currentAd;
          } else {
            // Detach the listener before destroying so the old player cannot call back into this
            // loader.
            if (currentAd != null) {
              currentAd.setListener(null);
              currentAd.destroy();
            }
            mraidPlayer = MraidPlayer.create(adView);
            mraidPlayer.setViewTracker(viewTracker);
            currentAd = mraidPlayer;
            attachView(mraidPlayer.getView(), adSize);
          }
          mraidPlayer.setListener(new Player2.Listener() {
            @Override
            public final void onClick(MyTargetView.MyTargetViewListener adListener) {
              adListener.onClick(adView);
            }

            @Override
            public final void onLoad(MyTargetView.MyTargetViewListener adListener) {
              if (notifyLoad) {
                adListener.onLoad(adView);
              }
            }
          });
          mraidPlayer.setItem(item);
        }
      } else if ("native".equals(handler.getMargins().getType())) {
        final boolean notifyLoad = active;
        final MyTargetView.MyTargetViewListener listener = adView.getListener();
        if (listener != null) {
          final String adSize2 = adConfig.getAdSize();
          // Native always builds a new player and never reuses the current one.
          if (currentAd != null) {
            currentAd.setListener(null);
            currentAd.destroy();
          }
          NativePlayer create = NativePlayer.create(adSize2, context);
          currentAd = create;
          create.setViewTracker(viewTracker);
          create.setItem(item);
          attachView(create.getView(), adSize2);
          if (notifyLoad) {
            listener.onLoad(adView);
          }
          // Focus and loaded must be set before canStart is checked.
          controller.setFocused(adView.hasWindowFocus());
          controller.setLoaded(true);
          if (controller.canStart()) {
            start();
          }
        }
      } else {
        final boolean notifyLoad = active;
        if (adView.getListener() != null) {
          final String adSize3 = adConfig.getAdSize();
          HtmlPlayer htmlPlayer;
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
            attachView(htmlPlayer.getView(), adSize3);
          }
          htmlPlayer.setListener(new Player2.Listener() {
            @Override
            public final void onClick(MyTargetView.MyTargetViewListener adListener) {
              adListener.onClick(adView);
            }

            @Override
            public final void onLoad(MyTargetView.MyTargetViewListener adListener) {
              if (notifyLoad) {
                adListener.onLoad(adView);
              }
            }
          });
          htmlPlayer.setItem(item);
        }
      }
    }
    // Cleared even when the handler or listener is null, so that first call still uses up the
    // onLoad notification.
    active = false;
  }
}
