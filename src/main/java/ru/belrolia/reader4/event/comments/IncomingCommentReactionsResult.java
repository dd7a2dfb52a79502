/*
 * Wraps a single reactions body item for incoming comment reactions in an immutable event.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.event.BaseEvent;

/**
 * Declared final, so this event type cannot be subclassed.
 */
public final class IncomingCommentReactionsResult extends BaseEvent {
    public final ReactionsBodyItem reactionsBodyItem;

    public IncomingCommentReactionsResult(ReactionsBodyItem reactionsBodyItem) {
        this.reactionsBodyItem = reactionsBodyItem;
    }

    public final ReactionsBodyItem getReactionsBodyItem() {
        return this.reactionsBodyItem;
    }
}
