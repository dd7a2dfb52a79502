package aux;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import ru.belrolia.reader4.data.comment.CommentsOldResponse;
import ru.belrolia.reader4.data.comment.IComment;

/**
 * Reads the comments chat's socket frames (CommentsActivity).
 */
public final class CommentParser {
    private CommentParser() {
    }

    /**
     * The article id ("obj_id") a chat frame is about, or "" when the frame names none.
     */
    public static String parseMessage(String issuer, String json) {
        try {
            JsonElement root = JsonParser.parseString(json);
            JsonObject message = root.isJsonObject() && root.getAsJsonObject().has("message")
                    && root.getAsJsonObject().get("message").isJsonObject()
                    ? root.getAsJsonObject().getAsJsonObject("message") : null;
            if (message == null || !message.has("obj_id") || !message.get("obj_id").isJsonPrimitive()) {
                return "";
            }
            return message.get("obj_id").getAsString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The article's comments as they stand now (loaded again after a chat frame); empty when they can't be had.
     */
    public static ArrayList<IComment> parseComments(String issuer, String articleId) {
        ArrayList<IComment> comments = new ArrayList<>();
        CommentsOldResponse response = CommentsRepository.fetchPopularComments(issuer, articleId, 0);
        if (response != null && response.getComments() != null) {
            comments.addAll(response.getComments());
        }
        return comments;
    }
}
