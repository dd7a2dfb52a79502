package ru.belrolia.reader4.event.sound_player;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * Asks the sound player service to seek the stream at path to the position seekTo (ms).
 */
public final class RequestSeekTo extends BaseEvent {
    public final String path;
    public final long seekTo;

    public RequestSeekTo(String path, long seekTo) {
        this.path = path;
        this.seekTo = seekTo;
    }
}
