/*
 * Event that forwards an Activity result to settings code, carrying the request code, result code
 * and returned Intent exactly as received.
 */
package ru.belrolia.reader4.event.settings;

import android.content.Intent;

import ru.belrolia.reader4.event.BaseEvent;

public class DoSettingsOnActivityResult extends BaseEvent {

    public int mRequestCode;
    public int mResultCode;
    /**
     * Can be null when the finishing activity returned no data; getData hands it back unchanged.
     */
    public Intent mData;

    public DoSettingsOnActivityResult(int requestCode, int resultCode, Intent data) {
        this.mRequestCode = requestCode;
        this.mResultCode = resultCode;
        this.mData = data;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Intent getData() {
        return mData;
    }
}
