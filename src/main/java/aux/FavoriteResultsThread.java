/*
 * Adds or removes a favorite article off the calling thread, then posts a finished event that may
 * carry a near-limit warning. The constructor loads the favorites limit and a quarter of it into
 * static fields shared by every instance. The load happens while the limit is still zero. run
 * performs the operation, reads the new count, pads the run to one second and posts the event.
 */
package aux;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.FavoriteOperationFinishedEvent;
import ru.belrolia.victory75.R;

public class FavoriteResultsThread extends Thread {
	public static int favoriteLimit = 0;
	public static int favoriteThreshold = 0;

	public final String sourceId, targetId;
	public final int operationType;

	public FavoriteResultsThread(String sourceId, String targetId, int operationType) {
		this.sourceId = sourceId;
		this.targetId = targetId;
		this.operationType = operationType;

		// If the configured limit is itself zero, each construction queries it again.
		if (favoriteLimit == 0) {
			favoriteLimit = ApiEngineHelper.getFavoriteConfig().getLimitFavoriteArticles();
			favoriteThreshold = favoriteLimit / 4;
		}
	}

	@Override
	public void run() {
		super.run();

		long start = System.currentTimeMillis();

		boolean addRemoveResult = false;
		switch (operationType) {
			case 1:
				addRemoveResult = ApiEngineHelper.getFavoriteConfig().addFavoriteArticle(ReaderApp.getInstance(), sourceId, targetId);
				break;
			case 2:
				addRemoveResult = ApiEngineHelper.getFavoriteConfig().removeFavoriteArticle(ReaderApp.getInstance(), sourceId, targetId);
				break;
			default:
				// Only 1 (add) and 2 (remove) are handled; any other value throws here and no
				// event is posted.
				throw new IllegalArgumentException("Unknown state");
		}


		int count = ApiEngineHelper.getFavoriteConfig().getFavoriteCount(ReaderApp.getInstance());
		String message = null;

		// Warn when the favorites count is within a quarter of the limit
		if (addRemoveResult && (count + favoriteThreshold) >= favoriteLimit) {
			// With a limit of 100, the threshold is 25, so a count of 75 or more after a
			// successful change produces the message.
			message = ReaderApp.getInstance().getString(R.string.favorite_results, count, favoriteLimit);
		}

		// The operation lasts at least a second, so the progress shown for it does not just flash.
		long rest = 1000L - (System.currentTimeMillis() - start);
		// For example, an operation taking 300 ms leaves rest at 700, so the thread sleeps 700 ms.
		if (rest > 0) android.os.SystemClock.sleep(rest);
		// The message stays null when no warning applies.
		new FavoriteOperationFinishedEvent(message).post();
	}

}
