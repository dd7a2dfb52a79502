package aux;
import android.text.TextUtils;

import com.my.target.ads.MyTargetView;

public final class AdLoader {

  public static final class AdViewEventHandler implements Player2.ViewTrackerTask {

    // Reports the click to the view's listener, then handles the click with or without a target URL.
    @Override
    public final void handleEvent(Event event, String urlToOpen) {
      MyTargetView.MyTargetViewListener listener = adView.getListener();
      // Without a listener, the event is still sent to the messenger.
      if (listener != null) {
        listener.onClick(adView);
      }
      AdMessenger messenger = AdMessenger.getInstance();
      // Null and empty URLs both take the context-only overload; returning here keeps the event
      // from being sent twice.
      if (TextUtils.isEmpty(urlToOpen)) {
        messenger.sendEvent(event, adView.getContext());
        return;
      }
      messenger.sendEvent(event, urlToOpen, adView.getContext());
    }

    @Override
    public final void handleStarted(Event event) {
      Tracker.track(event.getEventData().withEvent("playbackStarted"), adView.getContext());
    }
  }
}
