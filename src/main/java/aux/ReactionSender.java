/*
 * Sends a user's chosen reaction for one article to the server on a background thread, then stores
 * the returned reaction data and updates the in-memory item. run() first checks the article id and
 * issuer, then posts a started event. When the network is available, it builds a request URL from
 * a token and four key/value pairs and sends a POST. On success it parses the reply, writes a
 * database row keyed by issuer plus id, reloads that row, and marks only the chosen reaction unit
 * as on. Every path past the id checks that returns normally ends with a finished event.
 */
package aux;

import android.text.TextUtils;

import java.util.List;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.reaction.ReactionUnit;
import ru.belrolia.reader4.data.reaction.ReactionsDatabase;
import ru.belrolia.reader4.event.IncomeReactionsResult;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationFinishedEvent;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationStartedEvent;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

public final class ReactionSender extends Thread {

    public final String tag;

    public final String articleId;
    public final String articleIssuer;
    /**
     * Issuer followed by id, with no separator: issuer "abc" and id "42" give "abc42". It is the
     * lookup key for this article's stored reaction group.
     */
    public final String articleKey;

    public final ReactionsBodyItem reactionsBodyItem;

    public final ReactionUnit selectedReaction;

    /**
     * The item must be non-null, because its id and issuer are read here. The same item object is
     * kept and changed later in run(), so the caller's reference sees the new entity and the
     * on/off flags.
     */
    public ReactionSender(final ReactionsBodyItem oldReactionsBodyItem,
                          ReactionUnit selectedReaction) {
        this.reactionsBodyItem = oldReactionsBodyItem;
        this.selectedReaction = selectedReaction;

        String simpleName = ReactionSender.class.getSimpleName();
        this.tag = simpleName;

        this.articleId = reactionsBodyItem.getArticleId();
        this.articleIssuer = reactionsBodyItem.getArticleIssuer();

        this.articleKey = articleIssuer + articleId;
    }

    @Override
    public void run() {
        super.run();

        // An empty id or issuer returns before the started event, so listeners get neither a start
        // nor a finish for such items.
        if (TextUtils.isEmpty(articleId)) {
            return;
        }

        if (TextUtils.isEmpty(articleIssuer)) {
            return;
        }

        // Kept so the final wait before the finished event can be measured from the start of the
        // operation.
        long startTime = System.currentTimeMillis();

        // отправляем ивент с информацией о начале работы с рекацией
        new LikeDislikeOperationStartedEvent().post();

        // When offline, control skips straight to the wait and the finished event.
        if (NetworkHelper.isInternetAvailable()) {
            String userAgent = ApiEngineHelper.getInstance().getUserAgent(
                    ReaderApp.getInstance());

            String checkedUserAgentValue =
                    WebUtil.getCheckedUserAgentValue(userAgent);

            // An empty value from getSourceUrl(150) means there is no base for the request, so it
            // finishes immediately without the wait.
            String token = ApiConstants.getSourceUrl(150);
            if (TextUtils.isEmpty(token)) {
                // невозможно сгенерировать токен, поэтому отдаем ивент о завершении операции
                new LikeDislikeOperationFinishedEvent(null).post();
                return;
            }

            // Maps the selected reaction to its request string. An empty string means the reaction
            // cannot be sent.
            String reactionType = ReactionUtilsKt.getRequestType(selectedReaction);

            if (TextUtils.isEmpty(reactionType)) {
                new LikeDislikeOperationFinishedEvent(null).post();
                return;
            }

            // Matched by position with keyArray: issuer, id, installation_id (the user id) and
            // reaction. Reordering either array pairs the wrong names and values.
            String[] valueArray = new String[] {
                    articleIssuer,
                    articleId,
                    ApiEngineHelper.getInstance().getUserId(
                            ReaderApp.getInstance()),
                    reactionType
            };

            String[] keyArray = new String[] {
                    "issuer", "id", "installation_id", "reaction"
            };

            String sendReactionUrl = ApiEngineHelper.getInstance()
                    .getPreparedUrl(token,
                    keyArray,
                    valueArray);

            if (TextUtils.isEmpty(sendReactionUrl)) {
                new LikeDislikeOperationFinishedEvent(null).post();
                return;
            }

            // The POST carries the user agent after WebUtil has checked it.
            RequestResult requestResult = NetworkWrapper.getPostResult(
                    sendReactionUrl,
                    checkedUserAgentValue);

            String message = "responseCode:" + requestResult.responseCode;

            if (NetworkHelper.isSuccessful(requestResult.responseCode)) {
                ReactionsParser reactionsParser = ReactionsParser.INSTANCE;

                String articleJsonReactions = reactionsParser.parseReactions(
                        requestResult.result, reactionsBodyItem);

                // A null parse result skips storing and the result event, but the finished event
                // is still posted below.
                if (articleJsonReactions != null) {
                    ReactionsEntity lastEntity = ReactionsDatabase.Companion
                            .getInstance(ReaderApp.getInstance())
                            .reactionsDataDao()
                            .findGroup(articleKey);

                    // Takes the id of an existing row for this key, or null on the first reaction.
                    // The new entity then carries the same id as that row.
                    Long entityId = null;
                    if (lastEntity != null) {
                        entityId = lastEntity.getId();
                    }

                    ReactionsEntity newEntity = new ReactionsEntity(
                            entityId,
                            articleKey,
                            articleId,
                            articleIssuer,
                            reactionsBodyItem.getArticleUrl(),
                            articleJsonReactions,
                            selectedReaction.getType(),
                            System.currentTimeMillis()
                    );

                    // сохраняем в базу новую инфу по реакции
                    ReactionsDatabase.Companion
                            .getInstance(ReaderApp.getInstance())
                            .reactionsDataDao()
                            .storeGroup(newEntity);

                    // Read back after storing, so the item holds the entity as it was saved rather
                    // than the object built above.
                    ReactionsEntity updatedReactionsEntity = ReactionsDatabase.Companion
                            .getInstance(ReaderApp.getInstance())
                            .reactionsDataDao()
                            .findGroup(articleKey);

                    reactionsBodyItem.setReactionsEntity(updatedReactionsEntity);

                    List<ReactionUnit> reactionsList = reactionsBodyItem.getReactionUnits();
                    // Compares by type. The unit whose type equals the selected one is switched
                    // on, and every other unit is switched off.
                    for (ReactionUnit reactionUnit : reactionsList) {
                        boolean isSelected = reactionUnit.getType() == selectedReaction.getType();
                        reactionUnit.setOn(isSelected);
                    }

                    // посылаем ивент с информаций по реации
                    postIncomeResult(reactionsBodyItem);
                }
            }
        }

        // Waits using the start time and 1000 ms before the finished event, so completion is
        // measured from when the operation began.
        TimeFormatter.getInstance().sleepUntil(startTime, 1000L);

        // отправляем ивент завершения работы с рекацией
        new LikeDislikeOperationFinishedEvent(null).post();
    }

    /**
     * Posts nothing when the item's article id is empty. From run() the id was already checked at
     * the start, so the event is always posted there.
     */
    public final void postIncomeResult(ReactionsBodyItem parsedReactionsData) {
        if (TextUtils.isEmpty(parsedReactionsData.getArticleId())) {
            return;
        }

        new IncomeReactionsResult(parsedReactionsData).post();
    }
}
