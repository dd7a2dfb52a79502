/*
 * Holds one immutable user content string; it does not extend BaseEvent.
 */
package ru.belrolia.reader4.event.settings;

public class DoUpdateContentUser{
    public final String mData;

    public DoUpdateContentUser(String data) {
        this.mData = data;
    }

    public String getData() {
        return mData;
    }
}
