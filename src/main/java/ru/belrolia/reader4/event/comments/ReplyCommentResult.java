/*
 * Carries the comment being replied to in a single final field.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.event.BaseEvent;

public class ReplyCommentResult extends BaseEvent {
    public final Comment mComment;

    public ReplyCommentResult(Comment comment) { this.mComment = comment; }

    public Comment getComment() { return mComment; }
}
