package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * The feedback screen's send item was tapped: the feedback view sends the message.
 */
public class DoFeedbackSendSettingsClicked extends BaseEvent {
}
