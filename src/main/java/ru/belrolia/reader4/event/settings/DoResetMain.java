package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * The main feed order changed in the settings: the main screen is rebuilt.
 */
public class DoResetMain extends BaseEvent {
}
