/*
 * Holds the visible percentage of the first feed item; the value is set only through the setter.
 */
package ru.belrolia.reader4.event.feed;

import ru.belrolia.reader4.event.BaseEvent;

public class FirstItemScrolled extends BaseEvent {
    /**
     * The class has no constructor, so this stays 0 until setVisiblePercent is called.
     */
    public int mVisiblePercent;

    public int getVisiblePercent() {
        return mVisiblePercent;
    }

    public void setVisiblePercent(int persent) {
        this.mVisiblePercent = persent;
    }
}
