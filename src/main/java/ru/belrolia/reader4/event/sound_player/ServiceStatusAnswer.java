/*
 * A mutable status record, filled through setters and read through getters. A new instance reads
 * as state 0, with null title and paths and zero duration and position.
 */
package ru.belrolia.reader4.event.sound_player;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * The sound player service's status: track title, playback state (0 idle, 10 pause, 20 buffering/ready,
 * 30 starting), the stream's path and the previous one, duration and position (ms).
 */
public final class ServiceStatusAnswer extends BaseEvent {
    private String currentTitle;
    private int state;
    private String path;
    private String prevPath;
    private long duration;
    private long position;

    /**
     * Resets all six fields to the values a new instance starts with. One answer object can then
     * be refilled for the next status without a stale title, path or times.
     */
    public void clearValues() {
        currentTitle = null;
        state = 0;
        path = null;
        prevPath = null;
        duration = 0;
        position = 0;
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPrevPath() {
        return prevPath;
    }

    public void setPrevPath(String prevPath) {
        this.prevPath = prevPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
