/*
 * Event base that adds a mutable int status code, which stays 0 until setStatusCode is called.
 */
package ru.belrolia.reader4.event;

public class BaseStateEvent extends BaseEvent {

    public int mStatusCode;

    public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int mStatusCode) {
        this.mStatusCode = mStatusCode;
    }
}
