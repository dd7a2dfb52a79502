/*
 * Loads reactions for one article on a background thread. The constructor copies issuer and id
 * from the item. run claims the article in the shared pendingIds map under lock, then either
 * serves a database row younger than two minutes or builds the source URL, fetches and parses
 * reactions, stores them and posts them as an IncomeReactionsResult event. Each return after the
 * claim releases the key through removeLock, which wakes threads waiting on lock so they re-read
 * the key.
 */
package aux;

import android.text.TextUtils;
import android.util.SparseArray;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.reaction.ReactionsDatabase;
import ru.belrolia.reader4.event.IncomeReactionsResult;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

public final class LoadReactionsData extends Thread {

    public final String articleIssuer;
    public final String articleId;
    public final String complexId;
    public ReactionsBodyItem reactionsItem;

    static {
        new Companion(null);
    }

    /**
     * Maps the hash of the article id to the issuer and id while a request is in flight. Issuers do
     * not take part in the key.
     */
    public static final SparseArray<String> pendingIds = new SparseArray<>();
    public static final Object lock = new Object();

    public LoadReactionsData(ReactionsBodyItem pItem) {
        this.reactionsItem = pItem;
        String TAG = LoadReactionsData.class.getSimpleName();
        articleId = reactionsItem.getArticleId();
        articleIssuer = reactionsItem.getArticleIssuer();
        // Issuer and id concatenated with no separator; this is the database group key and the
        // value stored in pendingIds.
        complexId = articleIssuer + articleId;
    }

    @Override
    public void run() {
        super.run();
        // Both parts are required; an empty one returns before any key is claimed, so nothing
        // needs releasing.
        if(TextUtils.isEmpty(articleId)) {
            return;
        }
        if (TextUtils.isEmpty(articleIssuer)) {
            return;
        }

        boolean isNeedRequest = false;
        synchronized (LoadReactionsData.lock) {
            // The check and the put share one lock, so only one thread per article goes on to load.
            // A thread for the same article returns; one for another article waits for the key.
            String isCurrentRequesting = LoadReactionsData.pendingIds.get(articleId.hashCode());
            // Waiting ends when the key is free or holds this same complexId; removeLock's
            // notifyAll wakes every waiter, and each re-reads the key here.
            while(isCurrentRequesting != null && !isCurrentRequesting.equals(complexId)) {
                try {
                    LoadReactionsData.lock.wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and returns without claiming the key, so no
                    // removeLock is owed.
                    Thread.currentThread().interrupt();
                    return;
                }
                isCurrentRequesting = LoadReactionsData.pendingIds.get(articleId.hashCode());
            }
            if(isCurrentRequesting == null) {
                LoadReactionsData.pendingIds.put(articleId.hashCode(), complexId);
                isNeedRequest = true;
            }
        }
        if(!isNeedRequest) {
            return;
        }

        ReactionsDatabase reactionsDatabase = ReactionsDatabase.Companion.getInstance(ReaderApp.getInstance());
        ReactionsEntity entity = reactionsDatabase.reactionsDataDao().findGroup(complexId);
        ReactionsBodyItem dbBodyItem = entity != null ? ReactionsBodyItemKt.getReactionsBodyItem(entity) : null;
        // send result if finded db reactions data in db
        if(dbBodyItem != null && !Intrinsics.areEqual(dbBodyItem, reactionsItem)) {
            sendResult(dbBodyItem);
            reactionsItem = dbBodyItem;
        }

        long timestamp = 0;
        if(dbBodyItem != null && dbBodyItem.getReactionsEntity() != null) {
            timestamp = dbBodyItem.getReactionsEntity().getTimestamp();
        }

        /* check - if db item exists and not too old */
        if(dbBodyItem != null && timestamp + 120000L > System.currentTimeMillis()) {
            // After the reassignment above this reference check is false when the cached item was
            // just posted, so it is not posted twice; an equal but distinct instance is still
            // posted.
            if(reactionsItem != dbBodyItem) {
                sendResult(dbBodyItem);
            }
            removeLock(articleId.hashCode());
            return;
        }

        String userAgentValue = WebUtil.getCheckedUserAgentValue(
                ApiEngineHelper.dutyHelperToken().getUserAgent(ReaderApp.getInstance()));

        // An empty URL, before or after argument substitution, releases the key and stops without
        // a request.
        String url = ApiConstants.getSourceUrl(30);
        if(TextUtils.isEmpty(url)) {
            removeLock(articleId.hashCode());
            return;
        }

        String[] argsObjects = new String[] {articleIssuer, articleId};
        String[] argsKeys = new String[] {"issuer", "id"};
        url = ApiEngineHelper.dutyHelperToken().getPreparedUrl(url, argsKeys, argsObjects);

        if(TextUtils.isEmpty(url)) {
            removeLock(articleId.hashCode());
            return;
        }

        RequestResult requestResult = NetworkWrapper.getArticlesResult(url, userAgentValue);
        if (NetworkHelper.isSuccessful(requestResult.responseCode)) {
            // The parser gets the current item, which is posted after storing; a null result skips
            // both.
            String jsonString = ReactionsParser.INSTANCE.parseReactions(requestResult.result, reactionsItem);
            if(jsonString != null) {
                // Reuses the existing row's id and its type value as the count; with no row the id
                // is null and the count 0.
                Long entityId = entity != null ? entity.getId() : null;
                int count = entity != null ? entity.getType() : 0;
                ReactionsEntity newEntity = new ReactionsEntity(entityId, complexId, articleId, articleIssuer, reactionsItem.getArticleUrl(), jsonString, count, System.currentTimeMillis());
                ReactionsDatabase reactionsDatabaseLocal = ReactionsDatabase.Companion.getInstance(ReaderApp.getInstance());
                reactionsDatabaseLocal.reactionsDataDao().storeGroup(newEntity);
                sendResult(reactionsItem);
            }
        }

        // Reached after a failed response or null parse too, so the key is freed on those paths.
        removeLock(articleId.hashCode());
    }

    public final void sendResult(ReactionsBodyItem pResult) {
        // Items without an article id are never posted.
        if(TextUtils.isEmpty(pResult.getArticleId())) {
            return;
        }
        new IncomeReactionsResult(pResult).post();
    }

    public final void removeLock(int hashCode) {
        synchronized (lock) {
            pendingIds.delete(hashCode);
            // notifyAll rather than notify, because waiters for different articles share one
            // monitor and each must re-check its own key.
            lock.notifyAll();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
