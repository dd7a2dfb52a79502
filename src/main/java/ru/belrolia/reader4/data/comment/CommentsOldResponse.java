package ru.belrolia.reader4.data.comment;

import java.util.ArrayList;
import java.util.List;

/**
 * The older comments reply: whether commenting is open, and the comments read so far.
 */
public class CommentsOldResponse {
    public final boolean isCommentingOpen;
    public final List<Comment> comments = new ArrayList<>();

    public CommentsOldResponse(boolean isCommentingOpen) {
        this.isCommentingOpen = isCommentingOpen;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public boolean isCommentingOpen() {
        return isCommentingOpen;
    }
}
