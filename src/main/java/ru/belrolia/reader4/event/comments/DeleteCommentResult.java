/*
 * Reports the outcome of deleting a comment. It carries a success flag, the comment's id and text,
 * and an error code and message, all set once by the constructor. Readers use public fields or
 * getters.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class DeleteCommentResult extends BaseEvent {

    public boolean isSuccessful;
    /**
     * The event holds both the id and the text of the comment, so a receiver gets both from one
     * object.
     */
    public String commentId;
    public String commentText;
    /**
     * A boxed Integer that may be null; unboxing it to an int would then throw.
     */
    public Integer errorCode;
    public String errorMessage;

    public DeleteCommentResult(boolean isSuccessful, String commentId, String commentText, Integer errorCode, String errorMessage) {
        this.isSuccessful = isSuccessful;
        this.commentId = commentId;
        this.commentText = commentText;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
