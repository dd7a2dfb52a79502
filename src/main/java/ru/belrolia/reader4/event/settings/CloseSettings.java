package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * The settings bar's back arrow: the settings screen closes when its list is at the root.
 */
public class CloseSettings extends BaseEvent {
}
