/*
 * Event carrying a single boolean, fixed at construction, that reports the in-background state
 * passed by whoever posts it.
 */
package ru.belrolia.reader4.event;

public class BackgroundChanged extends BaseEvent {
    public final boolean isInBackground;

    public BackgroundChanged(boolean inBackground) {
        isInBackground = inBackground;
    }

    public boolean isInBackground() {
        return isInBackground;
    }
}
