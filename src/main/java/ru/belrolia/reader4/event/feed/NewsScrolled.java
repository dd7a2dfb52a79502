/*
 * Holds a vertical scroll delta for the news feed, set through setDy.
 */
package ru.belrolia.reader4.event.feed;

import ru.belrolia.reader4.event.BaseEvent;

public class NewsScrolled extends BaseEvent {
    /**
     * Defaults to 0 until setDy is called.
     */
    public int mDy;

    public int getDy() {
        return mDy;
    }

    public void setDy(int dy) {
        this.mDy = dy;
    }
}
