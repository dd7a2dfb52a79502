/*
 * Builds a Poll from the "poll" object nested in an article's JSON, returning null whenever a
 * required part is missing or malformed. The id, title and issuer must be non-empty primitives,
 * and "answers" must be an array. The background image and cover URLs are optional. Each answer
 * object is handed to PollParser together with the poll's issuer and id, and only the non-null
 * results are kept.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.body.AnswerPoll;
import ru.belrolia.reader4.data.article.body.Poll;

public final class PollParser2 {

    /**
     * Shared instance; parse is synchronized, so calls through it run one at a time.
     */
    public static final PollParser2 INSTANCE = new PollParser2();

    public synchronized Poll parse(JsonObject json,
                                   String articleId) {
        // Every rejection returns null rather than throwing, so callers must treat null as "no
        // poll".
        if (!json.has("poll")) return null;

        JsonElement elemPoll = json.get("poll");

        if (!elemPoll.isJsonObject()) return null;
        JsonObject jsonPoll = elemPoll.getAsJsonObject();

        if (!jsonPoll.has("id")) return null;
        if (!jsonPoll.has("answers")) return null;

        JsonElement elemId = jsonPoll.get("id");
        if (!elemId.isJsonPrimitive()) return null;
        // getAsString also converts numeric primitives, so an id of 42 becomes "42".
        String pollId = elemId.getAsJsonPrimitive().getAsString();
        if (TextUtils.isEmpty(pollId)) return null;

        if (!jsonPoll.has("title")) return null;

        JsonElement elemTitle = jsonPoll.get("title");
        if (!elemTitle.isJsonPrimitive()) return null;
        String title = elemTitle.getAsJsonPrimitive().getAsString();
        if (TextUtils.isEmpty(title)) return null;

        if (!jsonPoll.has("issuer")) return null;

        JsonElement elemIssuer = jsonPoll.get("issuer");
        if (!elemIssuer.isJsonPrimitive()) return null;
        String issuer = elemIssuer.getAsJsonPrimitive().getAsString();
        if (TextUtils.isEmpty(issuer)) return null;

        String bgImageUrl = null;

        // Optional URLs stay null when absent or not a primitive, without rejecting the poll.
        if (jsonPoll.has("backgroundImageUrl")) {
            JsonElement elemBgImageUrl = jsonPoll.get("backgroundImageUrl");
            if (elemBgImageUrl.isJsonPrimitive()) bgImageUrl = elemBgImageUrl.getAsJsonPrimitive().getAsString();
        }

        String coverUrl = null;

        if (jsonPoll.has("coverUrl")) {
            JsonElement elemCoverUrl = jsonPoll.get("coverUrl");
            if (elemCoverUrl.isJsonPrimitive()) coverUrl = elemCoverUrl.getAsJsonPrimitive().getAsString();
        }

        ArrayList<AnswerPoll> ansList = new ArrayList<>();

        if (!jsonPoll.has("answers")) {
            return null;
        }

        JsonElement elemAnswersPoll = jsonPoll.get("answers");

        if (!elemAnswersPoll.isJsonArray()) {
            return null;
        }

        JsonArray jsonAnswers = elemAnswersPoll.getAsJsonArray();
        int size = jsonAnswers.size();

        for (int i = 0; i < size; i++) {
            JsonElement elem = jsonAnswers.get(i);
            // Entries that are not objects are skipped rather than failing the whole poll.
            if (!elem.isJsonObject()) continue;

            // The issuer and poll id already validated above are passed into each answer.
            AnswerPoll ans = PollParser.INSTANCE.parse(elem.getAsJsonObject(), issuer, pollId);

            if (ans != null) {
                ansList.add(ans);
            }
        }

        // A poll without any valid answer is not shown
        if (ansList.isEmpty()) {
            return null;
        }

        // articleId is passed through unchecked and may be null.
        return new Poll(pollId, title, articleId, issuer, ansList, coverUrl, bgImageUrl);
    }
}
