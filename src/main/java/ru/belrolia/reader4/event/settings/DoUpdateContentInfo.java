/*
 * Holds one immutable string of content info; unlike its neighbours it does not extend BaseEvent.
 */
package ru.belrolia.reader4.event.settings;

public class DoUpdateContentInfo{
    public final String mData;

    public DoUpdateContentInfo(String data) {
        this.mData = data;
    }

    public String getData() {
        return mData;
    }
}
