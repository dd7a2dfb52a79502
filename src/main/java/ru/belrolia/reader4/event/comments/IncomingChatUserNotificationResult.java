/*
 * Carries an incoming chat user notification as three strings: subtype, message and count, all set
 * by the constructor.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class IncomingChatUserNotificationResult extends BaseEvent {
    public String mSubtype;
    public String mMessage;
    /**
     * The count is held as a String, not a number, so readers must parse it themselves.
     */
    public String mCount;

    public IncomingChatUserNotificationResult(String subtype, String message, String count) {
        this.mSubtype = subtype;
        this.mMessage = message;
        this.mCount = count;
    }

    public String getCount() {
        return mCount;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getSubtype() {
        return mSubtype;
    }
}
