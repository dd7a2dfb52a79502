/*
 * Carries one final flag that tells whether the comments list progress should be shown or hidden.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class ShowHideProgressCommentsList extends BaseEvent {

    public final boolean isShow;

    public ShowHideProgressCommentsList(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
