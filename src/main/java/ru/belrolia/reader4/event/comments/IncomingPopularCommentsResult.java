/*
 * Builds a popular-comments event from an article id, a toolbar flag and an optional old-style
 * comments response. The comment list and commenting-open flag are taken from the response.
 */
package ru.belrolia.reader4.event.comments;

import java.util.List;

import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.data.comment.CommentsOldResponse;
import ru.belrolia.reader4.event.BaseEvent;

public class IncomingPopularCommentsResult extends BaseEvent {
    public String mArticleId;
    /**
     * These defaults stay in place when the response is null.
     */
    public boolean mCommentingOpen = false;
    public boolean mFromToolbar = false;
    public List<Comment> comments = null;

    public IncomingPopularCommentsResult(String articleId, boolean fromToolbar, CommentsOldResponse commentResponse) {
        mArticleId = articleId;
        mFromToolbar = fromToolbar;
        // For example, with a null response, isCommentingOpen() returns false and getComments()
        // returns null, while the article id and toolbar flag are still set.
        if (commentResponse != null) {
            // This keeps the response's list reference rather than copying it.
            comments = commentResponse.getComments();
            mCommentingOpen = commentResponse.isCommentingOpen();
        }
    }

    public String getArticleId() {
        return mArticleId;
    }

    public boolean isFromToolbar() {
        return mFromToolbar;
    }

    public boolean isCommentingOpen() {
        return mCommentingOpen;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
