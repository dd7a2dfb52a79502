/*
 * Result event for a tag request: the id and TagItem are fixed at construction, while the feed,
 * error code and description are filled in later through setters.
 */
package ru.belrolia.reader4.event;

import java.util.Objects;

import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader4.data.hs.Feed;

public class TagCallbackEvent extends BaseEvent {

    public final long mEventId;
    public final TagItem mTagItem;
    public Feed mTagFeed;
    public int mErrorCode;
    public String mErrorDescription;

    public TagCallbackEvent(long eventId, TagItem tag) {
        mTagItem = tag;
        mEventId = eventId;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    public long getEventId() {
        return mEventId;
    }

    public Feed getTagFeed() {
        return mTagFeed;
    }

    public TagItem getTagItem() {
        return mTagItem;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        mErrorDescription = errorDescription;
    }

    public void setTagFeed(Feed feed) {
        mTagFeed = feed;
    }

    /**
     * Equality needs the exact same class, so a subclass instance never matches, and it compares
     * id, error code, tag and description. mTagFeed is ignored, so two events with id 5, the same
     * tag, code 0 and a null description are equal even if only one has a feed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TagCallbackEvent.class != o.getClass()) return false;
        TagCallbackEvent that = (TagCallbackEvent) o;
        return mEventId == that.mEventId &&
                mErrorCode == that.mErrorCode &&
                Objects.equals(mTagItem, that.mTagItem) &&
                Objects.equals(mErrorDescription, that.mErrorDescription);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares and leaves out mTagFeed, so setting the
        // feed never changes the hash of an event already stored in a hash-based collection.
        return Objects.hash(mEventId, mTagItem, mErrorDescription, mErrorCode);
    }
}
