/*
 * Reports the outcome of adding a comment: a success flag, the comment text, and an error code and
 * message. The constructor fixes all four, and they are exposed both as public fields and through
 * getters.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class AddCommentResult extends BaseEvent {

    public boolean isSuccessful;
    public String commentText;
    /**
     * A boxed Integer, so it may hold null; unboxing it into an int would then throw
     * NullPointerException.
     */
    public Integer errorCode;
    public String errorMessage;

    public AddCommentResult(boolean isSuccessful, String commentText, Integer errorCode, String errorMessage) {
        this.isSuccessful = isSuccessful;
        this.commentText = commentText;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccessful() {
        return isSuccessful;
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
