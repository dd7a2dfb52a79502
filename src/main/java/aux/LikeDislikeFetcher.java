/*
 * Runs on its own thread to refresh the like/dislike data of one article. It posts any stored copy
 * that differs from the given item, and skips the network when that copy is under two minutes old.
 * Otherwise it requests fresh data, writes it through ApiEngineHelper, reloads it and posts it as
 * an IncomeLikeDislikeResult. A static map guarded by a shared lock stops a second fetcher for the
 * same article from running at once, and each return after the claim releases it through removeId.
 */
package aux;

import android.text.TextUtils;
import android.util.SparseArray;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;
import ru.belrolia.reader4.event.like_dislike.IncomeLikeDislikeResult;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

public class LikeDislikeFetcher extends Thread {

    /**
     * Keyed by articleId.hashCode(), so two ids with equal hash codes count as the same running
     * fetch; only read or changed while holding lock.
     */
    public static SparseArray<String> runningIds = new SparseArray<>();
    public static final Object lock = new Object();

    public LikeDislikeBodyItem item;

    public final String articleId;
    public final String articleIssuer;

    public LikeDislikeFetcher(LikeDislikeBodyItem item) {
        this.item = item;
        articleId = item.getArticleId();
        articleIssuer = this.item.getArticleIssuer();
    }

    @Override
    public void run() {
        super.run();

        if (TextUtils.isEmpty(articleId)) return;
        if (TextUtils.isEmpty(articleIssuer)) return;


        boolean addToRunningIds = false;
        // The check and the put share one synchronized block so two threads cannot both see the id
        // as absent and both claim it.
        synchronized (lock) {
            if (runningIds.get(articleId.hashCode()) == null) {
                runningIds.put(articleId.hashCode(), articleId);
                addToRunningIds = true;
            }
        }

        // Another thread owns this id, so this one ends without calling removeId, leaving that
        // thread's claim in place.
        if (!addToRunningIds) {
            String message = "getting of LikeDislikeBodyItem is running already: " + articleId + " finishing thread";
            return;
        }

        final LikeDislikeBodyItem itemFromDb = ApiEngineHelper.getHelper().loadLikeDislikeItem(ReaderApp.getInstance(), articleIssuer, articleId);
        // A differing stored copy is posted at once and replaces item, so the selected state read
        // after the request comes from it.
        if (itemFromDb != null && !itemFromDb.equals(item)) {
            postResult(itemFromDb);
            item = itemFromDb;
        }

        // a stored item younger than two minutes is used without a network request
        if (itemFromDb != null && itemFromDb.getTimestamp() + 2 * 60 * 1000 > System.currentTimeMillis()) {
            removeId(articleId.hashCode());
            return;
        }


        String userAgent = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getHelper().getUserAgent(ReaderApp.getInstance()));
        String url = ApiConstants.getSourceUrl(30);
        if (TextUtils.isEmpty(url)) {
            removeId(articleId.hashCode());
            return;
        }

        url = ApiEngineHelper.getHelper().getPreparedUrl(url, new String[]{"issuer", "id"}, new String[]{articleIssuer, articleId});
        if (TextUtils.isEmpty(url)) {
            removeId(articleId.hashCode());
            return;
        }

        String urlMessage = "prepared url:" + url;

        final RequestResult requestResult = NetworkWrapper.getArticlesResult(url, userAgent);
        int tmp = -1;
        // Only a successful response code leads to an update; otherwise tmp stays -1 and nothing
        // more is posted.
        if (NetworkHelper.isSuccessful(requestResult.responseCode)) {
            int newState = item.getSelectedState();
            // An unselected state of 0 is sent as 30; any other state passes through unchanged.
            if (item.getSelectedState() == 0) {
                newState = 30;
            }
            String stateMessage = "old state:" + item.getSelectedState() + " new state:" + newState;

            tmp = ApiEngineHelper.getHelper().updateLikeDislikeItem(ReaderApp.getInstance(), requestResult.result, newState);
            String updateMessage = "updated LikeDislikeBodyItem: result update:" + tmp + " response:" + requestResult.result;
        }

        // An update result of 0 is taken as success, so the row is reloaded from storage and that
        // copy is posted.
        if (tmp == 0) {
            LikeDislikeBodyItem newItem = ApiEngineHelper.getHelper().loadLikeDislikeItem(ReaderApp.getInstance(), articleIssuer, articleId);
            if (newItem != null) {
                postResult(newItem);
            }
        }

        removeId(articleId.hashCode());

    }

    public final void postResult(final LikeDislikeBodyItem item) {
        // Items with an empty article id are dropped instead of posted.
        if (TextUtils.isEmpty(item.getArticleId())) return;
        new IncomeLikeDislikeResult(item).post();
    }

    /**
     * Takes the hash code rather than the id string, matching how keys are put into runningIds.
     */
    public final void removeId(int id) {
        synchronized (lock) {
            runningIds.delete(id);
        }
    }
}
