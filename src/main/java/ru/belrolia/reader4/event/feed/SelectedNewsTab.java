/*
 * Selects a news tab either by feed id or by index, with one of the two fields left at a sentinel.
 */
package ru.belrolia.reader4.event.feed;

import ru.belrolia.reader4.event.BaseEvent;

public class SelectedNewsTab extends BaseEvent {
    public final String mFeedId;
    public final int mIndex;

    public SelectedNewsTab(String feedId){
        this.mFeedId = feedId;
        // -1 marks that the tab was chosen by feed id rather than by index.
        this.mIndex = -1;
    }

    public SelectedNewsTab(int index){
        // null marks that the tab was chosen by index.
        this.mFeedId = null;
        this.mIndex = index;
    }

    public String getFeedId() {
        return mFeedId;
    }

    public int getIndex() {
        return mIndex;
    }
}
