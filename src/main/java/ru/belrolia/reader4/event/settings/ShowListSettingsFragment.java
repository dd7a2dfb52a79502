package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * Posted by the settings screen on resume until its list fragment is added.
 */
public class ShowListSettingsFragment extends BaseEvent {
}
