/*
 * Carries a list of comments together with a flag telling whether they came from a load-more
 * request.
 */
package ru.belrolia.reader4.event.comments;

import java.util.ArrayList;

import ru.belrolia.reader4.data.comment.IComment;
import ru.belrolia.reader4.event.BaseEvent;

public class IncomeCommentsResult extends BaseEvent {
    public final ArrayList<IComment> comments;
    public final boolean isLoadMore;

    /**
     * The parameter order is the flag first, then the list, which is the reverse of the field
     * order.
     */
    public IncomeCommentsResult(boolean isLoadMore, ArrayList<IComment> comments) {
        this.comments = comments;
        this.isLoadMore = isLoadMore;
    }

    public ArrayList<IComment> getComments() {
        return comments;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }
}
