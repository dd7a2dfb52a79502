/*
 * Performs one like or dislike request for an article on a background thread and reports progress
 * through events. run posts a started event, builds a POST URL from the issuer, article id and
 * user id, and on a successful response stores the new selection state through the helper, reloads
 * the item and posts it as an income result. A finished event with null follows every path that
 * posted the started event.
 */
package aux;

import android.text.TextUtils;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;
import ru.belrolia.reader4.event.like_dislike.IncomeLikeDislikeResult;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationFinishedEvent;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationStartedEvent;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

/**
 * This represents thread running to execute liking or disliking operation.
 */
public class LikeDislikeThread extends Thread {

	public final LikeDislikeBodyItem bodyItem;

	public final String articleId;
	public final String articleIssuer;

	public final boolean like;

	/**
	 * @param bodyItem - the item specifies an article  currently being liked/disliked by user
	 * @param like     - if it should like or dislike
	 */

	public LikeDislikeThread(final LikeDislikeBodyItem bodyItem, final boolean like) {
		this.bodyItem = bodyItem;
		// The constructor dereferences bodyItem, so it must not be null.
		this.articleId = bodyItem.getArticleId();
		this.articleIssuer = this.bodyItem.getArticleIssuer();
		this.like = like;
	}

	@Override
	public void run() {
		super.run();

		// These checks return before the started event, so listeners get neither a started nor a
		// finished event.
		if (TextUtils.isEmpty(articleId)) {
			return;
		}

		if (TextUtils.isEmpty(articleIssuer)) {
			return;
		}
		// The start time is shared by both sleepUntil calls below, so each is measured from when
		// the operation began.
		long time = System.currentTimeMillis();

		new LikeDislikeOperationStartedEvent().post();

		if (NetworkHelper.isInternetAvailable()) {
			final String helperUserAgent = ApiEngineHelper.getHelper().getUserAgent(ReaderApp.getInstance());
			final String userAgent = WebUtil.getCheckedUserAgentValue(helperUserAgent);

			String url;

			if (like) {
				url = ApiConstants.getSourceUrl(10);
			} else {
				url = ApiConstants.getSourceUrl(20);
			}

			if (TextUtils.isEmpty(url)) {
				// Here and below, the finished event is posted straight away, without the
				// sleepUntil call.
				new LikeDislikeOperationFinishedEvent(null).post();
				return;
			}

			final String[] arguments = new String[]{
					articleIssuer,
					articleId,
					ApiEngineHelper.getHelper().getUserId(ReaderApp.getInstance())
			};

			final String[] requestKeys = new String[]{
					"issuer",
					"id",
					"installation_id"
			};

			// Keys and arguments are matched by position, so both arrays must keep the same order.
			url = ApiEngineHelper.getHelper().getPreparedUrl(url, requestKeys, arguments);

			if (TextUtils.isEmpty(url)) {
				new LikeDislikeOperationFinishedEvent(null).post();
				return;
			}

			final RequestResult result = NetworkWrapper.getPostResult(url, userAgent);

			int resultNum = -1;

			LikeDislikeBodyItem bodyItem = null;

			if (NetworkHelper.isSuccessful(result.responseCode)) {
				// 10 - like, 20 - dislike, 30 - cancel of the current selection
				int state = 10;

				// The new state toggles: liking while the current state is 10 gives 30 (cancel),
				// while 20 it gives 10; disliking mirrors this with 20.
				if (like) {
					if (this.bodyItem.getSelectedState() == 10) {
						state = 30;
					} else {
						state = 10;
					}
				} else {
					if (this.bodyItem.getSelectedState() == 20) {
						state = 30;
					} else {
						state = 20;
					}
				}

				resultNum = ApiEngineHelper.getHelper().updateLikeDislikeItem(ReaderApp.getInstance(), result.result, state);
			}

			// resultNum stays -1 when the response was unsuccessful, so only a helper result of 0
			// reloads the item.
			if (resultNum == 0) {
				bodyItem = ApiEngineHelper.getHelper().loadLikeDislikeItem(ReaderApp.getInstance(), articleIssuer, articleId);
				if (bodyItem != null) {
					TimeFormatter.getInstance().sleepUntil(time, 1000L);
					postIncomeResult(bodyItem);
				}
			}

		}

		// Also reached without internet and after an income result, so the finished event always
		// closes the operation.
		TimeFormatter.getInstance().sleepUntil(time, 1000L);
		// Finally notify that the operation has finished
		new LikeDislikeOperationFinishedEvent(null).post();
	}

	/**
	 * Items with an empty article id are dropped without posting.
	 */
	public final void postIncomeResult(final LikeDislikeBodyItem bodyItem) {
		if (TextUtils.isEmpty(bodyItem.getArticleId())) {
			return;
		}

		new IncomeLikeDislikeResult(bodyItem).post();
	}
}
