/*
 * Immutable event carrying one message string, stored as given by the constructor with no null
 * check.
 */
package ru.belrolia.reader4.event.like_dislike;

import ru.belrolia.reader4.event.BaseEvent;

public class LikeDislikeOperationFinishedEvent extends BaseEvent {
    public final String mMessage;

    public LikeDislikeOperationFinishedEvent(String message) {
        this.mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
