/*
 * Builds one AnswerPoll from a JSON answer object, or returns null if "id" or "text" is missing,
 * not a primitive, or empty. When the poll answer store holds a record for the concatenated
 * issuer, poll id and answer id, the stored vote count and selection state are copied onto the
 * result.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.AnswerPoll;

/**
 * Shared single instance; parse keeps no fields, so calls differ only by arguments.
 */
public final class PollParser {

    @NotNull
    public static final PollParser INSTANCE = new PollParser();

    /**
     * Synchronized on INSTANCE, so concurrent callers run one at a time.
     */
    @Nullable
    public final synchronized AnswerPoll parse(
            @NotNull final JsonObject json,
            @NotNull final String issuer,
            @NotNull final String pollId) {
        if (!json.has("id")) {
            return null;
        }
        final JsonElement elemId = json.get("id");
        if (!elemId.isJsonPrimitive()) {
            return null;
        }
        final JsonPrimitive primId = elemId.getAsJsonPrimitive();
        // A numeric primitive such as 5 yields the string "5" and passes the check.
        final String id = primId.getAsString();
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        if (!json.has("text")) {
            return null;
        }
        final JsonElement elemText = json.get("text");
        if (!elemText.isJsonPrimitive()) {
            return null;
        }
        final JsonPrimitive primText = elemText.getAsJsonPrimitive();
        final String text = primText.getAsString();
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        final AnswerPoll answerPoll = new AnswerPoll(id, text);

        // Stored poll answers are keyed by issuer, poll id and answer id
        final String key = issuer + pollId + id;
        // For example, issuer "news", poll "7" and answer "3" give the key "news73".
        if (ApiEngineHelper.getPollAnswerStore().hasPollAnswer(ReaderApp.getInstance(), key)) {
            final int answerCount = ApiEngineHelper.getPollAnswerStore()
                    .getPollVotesAnswer(ReaderApp.getInstance(), key);
            final boolean isPollExist = ApiEngineHelper.getPollAnswerStore()
                    .isPollAnswerSelected(ReaderApp.getInstance(), key);
            // Without a stored record, selected and votes stay as the constructor left them.
            answerPoll.setSelected(isPollExist);
            answerPoll.setVotes(answerCount);
        }

        return answerPoll;
    }
}
