/*
 * Carries a selected news fragment's position and feed id, both final.
 */
package ru.belrolia.reader4.event.feed;

import ru.belrolia.reader4.event.BaseEvent;

public class SelectedNewsFragment extends BaseEvent {
    public final String mFeedId;
    public final int mPosition;

    /**
     * The position comes first and the feed id second, which is the reverse of the field order.
     */
    public SelectedNewsFragment(int position, String feedId){
        this.mPosition = position;
        this.mFeedId = feedId;
    }

    public String getFeedId() {
        return mFeedId;
    }

    public int getPosition() {
        return mPosition;
    }
}
