/*
 * Event reporting whether a logout succeeded, through a public mutable flag that the constructor
 * copies from its argument.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class DoLogoutSent extends BaseEvent {
    public boolean isSuccessful;

    public DoLogoutSent(boolean success) {
        isSuccessful = success;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
