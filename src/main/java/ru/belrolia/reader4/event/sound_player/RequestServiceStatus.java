package ru.belrolia.reader4.event.sound_player;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * Asks the sound player service to post its status ({@link ServiceStatusAnswer}).
 */
public final class RequestServiceStatus extends BaseEvent {
    public final String path;

    public RequestServiceStatus(String path) {
        this.path = path;
    }
}
