package aux;
import android.text.TextUtils;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.data.hs.Handshake;
import ru.belrolia.reader4.data.hs.Section;

public class ApiConstants {

	public static Handshake handshake;
	public static final Object lock = new Object();
	public static String[] strings;

	// Returns the default article feed of the handshake, or the first suitable one if none is marked default.
	public static Feed getDefaultFeed() {
		Feed first = null;
		Feed defaultFeed = null;
		// Sharing the lock with saveHandshake keeps the whole scan on one handshake; the feed
		// loads below run while it is held.
		synchronized (lock) {
			if (handshake != null && handshake.getSections() != null) {
				for (Section section : handshake.getSections()) {

					// Once a default feed is loaded, the remaining sections are skipped.
					if (defaultFeed == null) {
					} else {
						break;
					}

					if (section.getFeeds() == null) {
						continue;
					}

					if (!"watch".equalsIgnoreCase(section.getId())) {
					} else {
						continue;
					}

					if (!TextUtils.isEmpty(section.getId())) {
					} else {
						continue;
					}

					if (!TextUtils.isEmpty(section.getTitle())) {
					} else {
						continue;
					}

					for (Feed feed : section.getFeeds()) {

						if (!isMagick(feed.getId())) {
						} else {
							continue;
						}

						if (feed.getBlocks() != null && !feed.getBlocks().isEmpty()) {
						} else {
							continue;
						}

						if (!TextUtils.isEmpty(feed.getId())) {
						} else {
							continue;
						}

						if (!TextUtils.isEmpty(feed.getTitle())) {
						} else {
							continue;
						}

						boolean blocksHasArticles = false;

						for (Block block : feed.getBlocks()) {

							if (blocksHasArticles) {
								break;
							}

							if (!"articles".equalsIgnoreCase(block.getContentType())) {
							} else {
								blocksHasArticles = true;
							}
						}

						if (blocksHasArticles) {
						} else {
							continue;
						}

						// Only the first qualifying feed becomes the fallback. An empty link also
						// skips the default check, which would fail on the same link.
						if (first == null) {
							String firstUrl = DataUtils.getFeedLink(feed);

							if (TextUtils.isEmpty(firstUrl)) {
								continue;
							}

							first = DataUtils.loadFeed(firstUrl, Feed.class);
						} else {
						}

						if (feed.isDefault()) {
						} else {
							continue;
						}

						String defaultFeedUrl = DataUtils.getFeedLink(feed);

						if (TextUtils.isEmpty(defaultFeedUrl)) {
							continue;
						}

						// If the default feed is also the first one, it is loaded a second time
						// here.
						defaultFeed = DataUtils.loadFeed(defaultFeedUrl, Feed.class);

						break;
					}

				}
			}
		}

		// A null result means no feed qualified.
		if (defaultFeed != null) {
		} else if (first != null) {
			return first;
		}

		return defaultFeed;
	}

	public static void saveHandshake(Handshake handshake) {
		// The update time is stored outside the lock, even when serialization later yields
		// nothing.
		String timeKey = String.valueOf(746430218);
		long currentTimeMillis = System.currentTimeMillis();
		String timeMessage = "updateTimeQueryHandshake: key:" + timeKey + " , value:" + currentTimeMillis;
		ApiEngineHelper.getPreferences().putLongValue(timeKey, currentTimeMillis);
		ApiEngineHelper.getPreferences().commitLongDutyValues();

		synchronized (lock) {
			String jsonHandshake = DataUtils.serializeHandshake(handshake);
			if (TextUtils.isEmpty(jsonHandshake)) {
			} else {
				String handshakeKey = String.valueOf(-1437692969);
				String putMessage = "putStringValue: key[" + handshakeKey + "], value:[" + jsonHandshake + "]";
				ApiEngineHelper.getPreferences().putStringValue(handshakeKey, jsonHandshake);
				ApiEngineHelper.getPreferences().commitStringDutyValues();
			}
			// Replaced in memory even when nothing was persisted.
			ApiConstants.handshake = handshake;
		}

	}

}
