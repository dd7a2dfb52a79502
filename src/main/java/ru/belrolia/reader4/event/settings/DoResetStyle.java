package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * The theme, image saturation or text size changed: open screens apply the stored style again.
 */
public class DoResetStyle extends BaseEvent {
}
