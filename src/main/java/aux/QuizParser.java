/*
 * Turns the "quiz" member of a JSON object into a Quiz, or returns null when that member is
 * missing or not an object, its id is empty, or it has no usable questions. The cover is handed to
 * MediaJsonParser and each question object to QuizQuestionParser. Result strings are collected
 * directly. The single shared INSTANCE has no fields, and its one method is synchronized on it.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.Quiz;
import ru.belrolia.reader4.data.article.QuizQuestionItem;

public final class QuizParser {

    public static final QuizParser INSTANCE = new QuizParser();

    /**
     * Because the method is synchronized on the shared INSTANCE, concurrent callers run one at a
     * time. The checks run in order: the id first, then the questions, and only then the results.
     */
    public final synchronized Quiz parse(final JsonObject json) {
        Quiz quiz = null;
        if (json.has("quiz")) {
            final JsonElement elemQuiz = json.get("quiz");
            if (elemQuiz.isJsonObject()) {
                final JsonObject jsonObjectQuiz = elemQuiz.getAsJsonObject();
                String id = null;
                String title = null;
                Media cover = null;
                ArrayList<QuizQuestionItem> questions = null;
                ArrayList<String> results = null;
                if (jsonObjectQuiz.has("id")) {
                    final JsonElement elemId = jsonObjectQuiz.get("id");
                    if (elemId.isJsonPrimitive()) {
                        final JsonPrimitive jsonPrimitive = elemId.getAsJsonPrimitive();
                        // getAsString also accepts numbers and booleans, so an id of 42 becomes
                        // "42".
                        id = jsonPrimitive.getAsString();
                    }
                }
                // TextUtils.isEmpty is true for both null and "", so a missing, non-primitive or
                // blank id rejects the quiz before any other field is read.
                if (TextUtils.isEmpty(id)) {
                    return null;
                }
                if (jsonObjectQuiz.has("title")) {
                    final JsonElement elemTitle = jsonObjectQuiz.get("title");
                    if (elemTitle.isJsonPrimitive()) {
                        final JsonPrimitive jsonPrimitive = elemTitle.getAsJsonPrimitive();
                        // The title stays null when it is absent or not a primitive, and Quiz
                        // receives it as is.
                        title = jsonPrimitive.getAsString();
                    }
                }
                if (jsonObjectQuiz.has("cover")) {
                    final JsonElement elemCover = jsonObjectQuiz.get("cover");
                    if (elemCover.isJsonObject()) {
                        // The cover stays null unless "cover" is a JSON object.
                        cover = MediaJsonParser.INSTANCE.parse(elemCover.getAsJsonObject());
                    }
                }
                // The list is created before the lookup so that the emptiness check below also
                // covers a missing or non-array "questions".
                questions = new ArrayList<>();
                if (jsonObjectQuiz.has("questions")) {
                    final JsonElement elemQuestions = jsonObjectQuiz.get("questions");
                    if (elemQuestions.isJsonArray()) {
                        final JsonArray jsonArrayQuestions = elemQuestions.getAsJsonArray();
                        final int quantityQuestions = jsonArrayQuestions.size();
                        for (int indexQuestion = 0; indexQuestion < quantityQuestions; ++indexQuestion) {
                            final JsonElement elem = jsonArrayQuestions.get(indexQuestion);
                            if (elem.isJsonObject()) {
                                final JsonObject jsonObjectQuestion = elem.getAsJsonObject();
                                // Entries that are not objects, or that the parser rejects with
                                // null, are skipped. For example, an array holding a string, a
                                // rejected object and a valid object yields one question.
                                final QuizQuestionItem question = QuizQuestionParser.INSTANCE.parse(jsonObjectQuestion);
                                if (question != null) {
                                    questions.add(question);
                                }
                            }
                        }
                    }
                }
                if (questions.isEmpty()) {
                    // a quiz without valid questions is not usable
                    return null;
                }
                if (jsonObjectQuiz.has("results")) {
                    final JsonElement elemResults = jsonObjectQuiz.get("results");
                    if (elemResults.isJsonArray()) {
                        final JsonArray jsonArrayResults = elemResults.getAsJsonArray();
                        final int quantityResults = jsonArrayResults.size();
                        for (int indexResult = 0; indexResult < quantityResults; ++indexResult) {
                            final JsonElement elem = jsonArrayResults.get(indexResult);
                            if (elem.isJsonPrimitive()) {
                                final JsonPrimitive jsonPrimitive = elem.getAsJsonPrimitive();
                                final String result = jsonPrimitive.getAsString();
                                if (!TextUtils.isEmpty(result)) {
                                    // The list is created only on the first non-empty string, so
                                    // ["", ""] or a missing "results" gives Quiz null rather than
                                    // an empty list.
                                    if (results == null) {
                                        results = new ArrayList<>();
                                    }
                                    results.add(result);
                                }
                            }
                        }
                    }
                }
                quiz = new Quiz(id,
                        title,
                        cover,
                        questions,
                        results);
            }
        }
        // quiz is still null here when "quiz" was missing or was not an object.
        return quiz;
    }
}
