/*
 * Turns a JSON object into a CommentsOldResponse by reading the commenting-open flag first and
 * then appending each object in the comments array. Each entry is deserialized as a Comment
 * through the Gson context. A comment without reactions gets an empty reactions item, and each
 * reactions item is tagged with its comment's id. Missing or wrongly typed fields leave the flag
 * false or add no comments.
 */
package aux;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.data.comment.CommentsOldResponse;

public final class CommentsOldResponseDeserializer implements JsonDeserializer<CommentsOldResponse> {
   /**
    JSON Reading.<br>

    @param json JSON data .<br>
    @param typeOfT Type.<br>
    @param context Context.<br>
    */
   @Override
   public final CommentsOldResponse deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
      Preconditions.checkNotNull(json, "json");
      Preconditions.checkNotNull(typeOfT, "typeOfT");
      Preconditions.checkNotNull(context, "context");

      final CommentsOldResponse result;
      // Final, so each branch below assigns it exactly once; it stays false unless the key holds a
      // primitive.
      final boolean isCpmmentsOpen;

      JsonObject jsonObj;
      // Throws if the root is not a JSON object.
      jsonObj = json.getAsJsonObject();

      final String key1 = "isCommentingOpen";
      if (jsonObj.has(key1)) {
         final JsonElement jsonEl;
         jsonEl = jsonObj.get(key1);
         Preconditions.checkValueNotNull(jsonEl, "jsonEl");

         if (jsonEl.isJsonPrimitive()) {
            final boolean res;
            // Gson reads a non-boolean primitive through its string form, so "true" gives true and
            // 1 gives false.
            res = jsonEl.getAsBoolean();
            isCpmmentsOpen = res;
         } else {
            isCpmmentsOpen = false;
         }
      } else {
         isCpmmentsOpen = false;
      }

      // The response is built before the comments are read, so the early returns below still carry
      // the flag.
      result = new CommentsOldResponse(isCpmmentsOpen);

      final String key2 = "comments";
      if (!jsonObj.has(key2)) {
         return result;
      }
      final JsonElement jsonEl2;
      jsonEl2 = jsonObj.get(key2);
      Preconditions.checkValueNotNull(jsonEl2, "jsonEl");
      if (!jsonEl2.isJsonArray()) {
         return result;
      }
      final JsonArray jsonArray;
      jsonArray = jsonEl2.getAsJsonArray();

      for (final JsonElement jsonElement : jsonArray) {
         // Skips entries such as null or numbers.
         if (!jsonElement.isJsonObject()) {
            continue;
         }
         final Comment parsedComment;
         parsedComment = context.deserialize(jsonElement, Comment.class);
         if (parsedComment.getReactions() == null) {
            // Sets a reactions item created from three empty strings.
            parsedComment.setReactions(ReactionsParser.INSTANCE.createItem("", "", ""));
         }
         final ReactionsBodyItem reactions;
         reactions = parsedComment.getReactions();
         if (reactions != null) {
            // Stamps the reactions item with the comment's id.
            reactions.setArticleId(parsedComment.getId());
         }
         final List<Comment> resultCommentList = result.getComments();
         Preconditions.checkValueNotNull(parsedComment, "parsedComment");
         // Comments are appended to the response's own list in array order.
         resultCommentList.add(parsedComment);
      }

      return result;
   }
}
