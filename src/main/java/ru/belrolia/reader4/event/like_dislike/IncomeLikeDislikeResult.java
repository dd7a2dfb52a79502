/*
 * Immutable event carrying one LikeDislikeBodyItem, set once in the constructor and readable
 * through the field or the getter.
 */
package ru.belrolia.reader4.event.like_dislike;

import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;
import ru.belrolia.reader4.event.BaseEvent;

public class IncomeLikeDislikeResult extends BaseEvent {

    /**
     * Final, so the reference cannot be reassigned after construction.
     */
    public final LikeDislikeBodyItem likeDislikeBodyItem;

    public IncomeLikeDislikeResult(LikeDislikeBodyItem likeDislikeBodyItem) {
        this.likeDislikeBodyItem = likeDislikeBodyItem;
    }

    public LikeDislikeBodyItem getLikeDislikeBodyItem() {
        return likeDislikeBodyItem;
    }
}
