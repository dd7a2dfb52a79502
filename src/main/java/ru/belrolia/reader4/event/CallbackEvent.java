/*
 * Result event keyed by a caller-chosen id, with an error code and description set after
 * construction and public article and issuer fields assigned directly.
 */
package ru.belrolia.reader4.event;

public class CallbackEvent extends BaseEvent {

    public final long mEventId;
    public int mErrorCode;
    public String mErrorDescription;
    public final boolean isUseSnack;
    public String articleUrl;
    public String articleId;
    public String issuer;

    /**
     * isUseSnack defaults to false here; mErrorCode stays 0 and mErrorDescription stays null until
     * their setters run.
     */
    public CallbackEvent(long eventId) {
        isUseSnack = false;
        mEventId = eventId;
    }

    public CallbackEvent(long eventId, boolean isUseSnack) {
        this.isUseSnack = isUseSnack;
        mEventId = eventId;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    public long getEventId() {
        return mEventId;
    }

    public boolean isUseSnack() {
        return isUseSnack;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        mErrorDescription = errorDescription;
    }
}
