/*
 * Carries the text of a comment to be resent in a single field.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class ResendCommentResult extends BaseEvent {

    public String commentText;

    public ResendCommentResult(String commentText) {
        this.commentText = commentText;
    }

    public String getCommentText() {
        return commentText;
    }
}
