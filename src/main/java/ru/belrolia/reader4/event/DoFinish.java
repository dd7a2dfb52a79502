/*
 * Event carrying an int result code that is fixed at construction and read through getStatusCode.
 */
package ru.belrolia.reader4.event;

public class DoFinish extends BaseEvent {
    public final int mStatusCode;

    public DoFinish(int result) {
        mStatusCode = result;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
