/*
 * Holds an embedded external item identified by an id and an origin URL. There are no setters, so
 * both are set by the two-argument constructor or by writing the public fields. Equality and
 * hashing use both strings with the parent's state, and getIntType reports 70.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

public class ExternalYoutubeBodyItem extends ExternalBaseBodyItem {
    public String mOriginalId;
    public String mOriginUrl;

    public ExternalYoutubeBodyItem() {
        super();
    }

    public ExternalYoutubeBodyItem(String OriginalId, String OriginUrl) {
        mOriginalId = OriginalId;
        mOriginUrl = OriginUrl;
    }

    public String getOriginalId() {
        return mOriginalId;
    }

    public String getOriginUrl() {
        return mOriginUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Either string may be null, and Objects.equals treats two nulls as equal.
        if (!super.equals(o)) return false;
        ExternalYoutubeBodyItem that = (ExternalYoutubeBodyItem) o;
        return Objects.equals(mOriginalId, that.mOriginalId) &&
                Objects.equals(mOriginUrl, that.mOriginUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mOriginalId, mOriginUrl);
    }

    @Override
    public int getIntType() {
        return 70;
    }
}
