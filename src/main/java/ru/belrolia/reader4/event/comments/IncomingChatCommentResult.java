/*
 * Pairs a comment id with a list of comments for an incoming chat update; both are final and set
 * once.
 */
package ru.belrolia.reader4.event.comments;

import java.util.ArrayList;

import ru.belrolia.reader4.data.comment.IComment;
import ru.belrolia.reader4.event.BaseEvent;

public class IncomingChatCommentResult extends BaseEvent {
    public final String commentId;
    public final ArrayList<IComment> comments;

    /**
     * The list is stored by reference and is not copied.
     */
    public IncomingChatCommentResult(String commentId, ArrayList<IComment> comments) {
        this.commentId = commentId;
        this.comments = comments;
    }

    public String getCommentId() {
        return commentId;
    }

    public ArrayList<IComment> getComments() {
        return comments;
    }
}
