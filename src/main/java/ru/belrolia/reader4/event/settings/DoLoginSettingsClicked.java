package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * The personal office's login item (or Enter in the password field): the view starts the login.
 */
public class DoLoginSettingsClicked extends BaseEvent {
}
