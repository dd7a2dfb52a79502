/*
 * Event reporting whether a feedback send succeeded; the flag is public and non-final, so
 * receivers can overwrite it.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class DoFeedbackSent extends BaseEvent {
    public boolean isSuccess;

    public DoFeedbackSent(boolean success) {
        isSuccess = success;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
