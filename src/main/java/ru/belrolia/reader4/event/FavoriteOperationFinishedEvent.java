/*
 * Event that passes a single message string, fixed at construction, to its subscribers.
 */
package ru.belrolia.reader4.event;

public class FavoriteOperationFinishedEvent extends BaseEvent {

    public final String mMessage;

    public FavoriteOperationFinishedEvent(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

}
