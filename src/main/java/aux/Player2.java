/*
 * Contract for an ad player, covering lifecycle controls, loading with an event callback, a click
 * and load listener, a view tracker, and the queue item and banner view it works with.
 */
package aux;

import com.my.target.ads.MyTargetView;

public interface Player2 {

	interface Callback2 {

		void onEvent(EventType type);

		/**
		 * Same event, also carrying an error reason.
		 */
		void onEvent(EventType type, String errorReason);
	}

	void destroy();

	void pause();

	void start();

	void stop();

	void reset();

	void load(Callback2 callback);

	void resume();

	void setListener(Listener listener);

	void setViewTracker(ViewTrackerTask viewTracker);

	void setItem(QueueItem item);

	BannerAdView getView();

	interface Listener {
		void onClick(MyTargetView.MyTargetViewListener adListener);

		void onLoad(MyTargetView.MyTargetViewListener adListener);
	}

	interface ViewTrackerTask {
		void handleEvent(Event event, String urlToOpen);

		void handleStarted(Event event);
	}
}
