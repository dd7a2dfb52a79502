/*
 * Runs on its own thread. It reads the polls address from the handshake, posts the vote there, and
 * parses the reply's answers array into id-to-votes. Each answer of the poll then takes its new
 * count or keeps its old one, is marked selected if it is the chosen answer, and is written to the
 * engine's store. The store is committed once before RebindPollResult is posted.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.AnswerPoll;
import ru.belrolia.reader4.data.article.body.Poll;
import ru.belrolia.reader4.event.RebindPollResult;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

/**
 * Sends the reader's answer of a poll to the handshake's polls source (POST issuer, id, answer, installation_id),
 * keeps the answered votes in the engine's poll store (issuer + poll id + answer id, as PollParser reads them back)
 * and asks the article to redraw the poll.
 */
public class PollVoteTask extends Thread {
    public final Poll poll;
    public final String answerId;

    public PollVoteTask(Poll poll, String answerId) {
        this.poll = poll;
        this.answerId = answerId;
    }

    @Override
    public void run() {
        String source;
        synchronized (ApiConstants.lock) {
            source = ApiConstants.handshake == null || ApiConstants.handshake.getSources() == null
                    ? null : ApiConstants.handshake.getSources().getPolls();
        }
        // Without a handshake or a polls address, nothing is sent and no event is posted.
        if (TextUtils.isEmpty(source)) return;
        ApiEngineHelper engine = ApiEngineHelper.getPollAnswerStore();
        String url = engine.getPreparedUrl(source, new String[]{"issuer", "id", "answer", "installation_id"},
                new String[]{poll.getIssuer(), poll.getId(), answerId, engine.getUserId(ReaderApp.getInstance())});
        RequestResult result = NetworkWrapper.getPostResult(url,
                WebUtil.getCheckedUserAgentValue(engine.getUserAgent(ReaderApp.getInstance())));
        // A failed request ends the task quietly; the poll keeps its old counts and is not
        // redrawn.
        if (!NetworkHelper.isSuccessful(result.responseCode)) return;
        JsonObject votes = new JsonObject();
        try {
            // The reply must hold an answers array of objects with id and votes. Any other shape
            // throws a RuntimeException, which ends the task with nothing stored.
            for (JsonElement e : JsonParser.parseString(result.result).getAsJsonObject().getAsJsonArray("answers")) {
                votes.add(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("votes"));
            }
        } catch (RuntimeException e) {
            return;
        }
        for (AnswerPoll answer : poll.getAnswers()) {
            // Answers missing from the reply keep their previous count; a reply holding only {id
            // "1", votes 5} sets answer 1 to 5 and leaves the others as they were.
            answer.setVotes(votes.has(answer.id) ? votes.get(answer.id).getAsInt() : answer.getVotes());
            answer.setSelected(answer.id.equals(answerId));
            engine.updatePollAnswerResult(ReaderApp.getInstance(), poll.getIssuer(), poll.getId(), answer.id,
                    answer.getVotes(), answer.selected);
        }
        // Committed once, after every answer has been staged.
        engine.commitPollAnswerResult(ReaderApp.getInstance());
        new RebindPollResult(poll).post();
    }
}
