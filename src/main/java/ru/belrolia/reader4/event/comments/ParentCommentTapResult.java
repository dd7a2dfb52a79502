/*
 * Carries the parent comment that was tapped.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.event.BaseEvent;

public class ParentCommentTapResult extends BaseEvent {
    public final Comment parentComment;

    /**
     * Stores the given comment as is, including null.
     */
    public ParentCommentTapResult(Comment parentComment) { this.parentComment = parentComment; }

    public Comment getParentComment() { return parentComment; }
}
