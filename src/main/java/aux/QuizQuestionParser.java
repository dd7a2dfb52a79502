/*
 * Turns one quiz question JSON object into a QuizQuestionItem, or returns null when a required
 * field is missing, of the wrong JSON kind or empty. The required strings id, text and type are
 * read in turn, then the answers array is parsed element by element through AnswerItemParser. The
 * optional completeAnswer, backgroundImageUrl and cover (via MediaJsonParser) are read last and
 * stay null when absent or of the wrong kind. One shared instance is exposed and parse is
 * synchronized on it, so calls through it run one at a time.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.AnswerItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.QuizQuestionItem;

public final class QuizQuestionParser {

    public static final QuizQuestionParser INSTANCE = new QuizQuestionParser();

    /**
     * Parse json
     * @param json json for question item
     * @return question item or null
     */
    public synchronized QuizQuestionItem parse(JsonObject json) {
        Preconditions.checkParameterNotNull(json,   "json");

        // Get id
        String id;
        if (json.has("id")) {
            JsonElement elemId = json.get("id");
            Preconditions.checkNotNull(elemId, "elemId");
            // Any primitive passes because getAsString converts it, so a numeric id 42 becomes
            // "42"; an object, an array or a JSON null is not a primitive and rejects the
            // question.
            if (!elemId.isJsonPrimitive()) {
                return null;
            }
            id = elemId.getAsJsonPrimitive().getAsString();
            // An empty string such as "id": "" is treated like a missing field.
            if (TextUtils.isEmpty(id)) {
                return null;
            }
        } else {
            return null;
        }

        // Get text
        String text;
        if (json.has("text")) {
            JsonElement elemText = json.get("text");
            Preconditions.checkNotNull(elemText, "elemText");
            if (!elemText.isJsonPrimitive()) {
                return null;
            }
            text = elemText.getAsJsonPrimitive().getAsString();
            if (TextUtils.isEmpty(text)) {
                return null;
            }
        } else {
            return null;
        }

        // Get type
        String type;
        if (json.has("type")) {
            JsonElement elemType = json.get("type");
            Preconditions.checkNotNull(elemType, "elemType");
            if (!elemType.isJsonPrimitive()) {
                return null;
            }
            type = elemType.getAsJsonPrimitive().getAsString();
            if (TextUtils.isEmpty(type)) {
                return null;
            }
        } else {
            return null;
        }

        ArrayList<AnswerItem> arrAnswers = new ArrayList<>();
        if (json.has("answers")) {
            JsonElement elemAnswers = json.get("answers");
            Preconditions.checkNotNull(elemAnswers, "elemAnswers");
            if (!elemAnswers.isJsonArray()) {
                return null;
            }
            JsonArray jsonAnswers = elemAnswers.getAsJsonArray();
            // Elements that are not objects, or for which AnswerItemParser returns null, are
            // skipped instead of rejecting the question; for example [valid object, 5, invalid
            // object] yields one answer.
            for (int i = 0, size = jsonAnswers.size(); i < size; i++) {
                JsonElement elem = jsonAnswers.get(i);
                Preconditions.checkNotNull(elem, "elem");
                if (elem.isJsonObject()) {
                    AnswerItem answerItem = AnswerItemParser.INSTANCE.parse(elem.getAsJsonObject());
                    if (answerItem != null) {
                        arrAnswers.add(answerItem);
                    }
                }
            }
        } else {
            return null;
        }
        // A present but unusable array, such as [] or one whose elements were all skipped, rejects
        // the whole question.
        if (arrAnswers.isEmpty()) {
            return null;
        }

        String completeAnswer = null;
        if (json.has("completeAnswer")) {
            JsonElement elemCompleteAnswer = json.get("completeAnswer");
            Preconditions.checkNotNull(elemCompleteAnswer, "elemCompleteAnswer");
            // Unlike the required fields, a wrong-typed optional value is ignored rather than
            // rejecting the question, and an empty string is kept as is.
            if (elemCompleteAnswer.isJsonPrimitive()) {
                completeAnswer = elemCompleteAnswer.getAsJsonPrimitive().getAsString();
            }
        }

        String backgroundImageUrl = null;
        if (json.has("backgroundImageUrl")) {
            JsonElement elemBgImageUrl = json.get("backgroundImageUrl");
            Preconditions.checkNotNull(elemBgImageUrl, "elemBgImageUrl");
            if (elemBgImageUrl.isJsonPrimitive()) {
                backgroundImageUrl = elemBgImageUrl.getAsJsonPrimitive().getAsString();
            }
        }

        Media cover = null;
        if (json.has("cover")) {
            JsonElement elementCover = json.get("cover");
            Preconditions.checkNotNull(elementCover, "elementCover");

            // A cover that is not an object leaves cover null; otherwise cover holds whatever
            // MediaJsonParser returns.
            if (elementCover.isJsonObject()) {
                cover = MediaJsonParser.INSTANCE.parse(elementCover.getAsJsonObject());
            }
        }

        return new QuizQuestionItem(
                id, text, type, arrAnswers, completeAnswer, backgroundImageUrl, cover
        );
    }
}
