/*
 * Reports the outcome of reporting a comment: a success flag, the comment id, and an error code
 * and message. All are set by the constructor.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class ReportCommentResult extends BaseEvent {

    public boolean isSuccessful;
    public String commentId;
    /**
     * Here the error code is a String, unlike the Integer error codes in the add and delete
     * comment results.
     */
    public String errorCode;
    public String errorMessage;

    public ReportCommentResult(boolean isSuccessful, String commentId, String errorCode, String errorMessage) {
        this.isSuccessful = isSuccessful;
        this.commentId = commentId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
