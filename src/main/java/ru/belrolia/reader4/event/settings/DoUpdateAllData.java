package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * The settings were reset: the settings list reloads every row.
 */
public class DoUpdateAllData extends BaseEvent {
}
