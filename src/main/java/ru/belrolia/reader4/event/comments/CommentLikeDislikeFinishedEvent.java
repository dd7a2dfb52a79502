/*
 * Signals that a comment like or dislike finished, with a success flag and a message.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class CommentLikeDislikeFinishedEvent extends BaseEvent {
    public boolean successful;
    /**
     * Only the message is final; successful is public and not final, so it can be changed after
     * construction.
     */
    public final String mMessage;

    public CommentLikeDislikeFinishedEvent(boolean successful, String message) {
        this.successful = successful;
        this.mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
