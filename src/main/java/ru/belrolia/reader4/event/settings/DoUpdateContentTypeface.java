/*
 * Immutable event carrying a single int, fixed at construction and returned unchanged by getData.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class DoUpdateContentTypeface extends BaseEvent {
    public final int mData;

    public DoUpdateContentTypeface(int data) {
        this.mData = data;
    }

    public int getData() {
        return mData;
    }
}
