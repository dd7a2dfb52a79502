package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * A cache was cleared: the settings list reloads the storage rows.
 */
public class DoUpdateDataManagement extends BaseEvent {
}
