package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * A silent-mode time was picked: the settings list reloads the notification rows.
 */
public class DoUpdateNotifications extends BaseEvent {
}
