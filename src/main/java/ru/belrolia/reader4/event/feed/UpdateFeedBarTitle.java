/*
 * Carries a new title for the feed bar in a single final field.
 */
package ru.belrolia.reader4.event.feed;

import ru.belrolia.reader4.event.BaseEvent;

public class UpdateFeedBarTitle extends BaseEvent {
    public final String mTitle;

    public UpdateFeedBarTitle(String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
