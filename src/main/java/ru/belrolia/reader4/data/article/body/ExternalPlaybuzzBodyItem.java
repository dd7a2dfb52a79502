/*
 * Holds an embedded external item described by an origin URL, a title and a description. There are
 * no setters, so these are set by the three-argument constructor or by writing the public fields.
 * Equality and hashing use the three strings together with the parent's state, and getIntType
 * reports 130.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

public class ExternalPlaybuzzBodyItem extends ExternalBaseBodyItem {
    public String mOriginUrl;
    public String mTitle;
    public String mDescription;

    public ExternalPlaybuzzBodyItem() {
        super();
    }

    public ExternalPlaybuzzBodyItem(String OriginUrl, String title, String description) {
        mOriginUrl = OriginUrl;
        mTitle = title;
        mDescription = description;
    }

    public String getOriginUrl() {
        return mOriginUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The parent's state must match first; only then are the three strings compared, and any
        // of them may be null on both sides.
        if (!super.equals(o)) return false;
        ExternalPlaybuzzBodyItem that = (ExternalPlaybuzzBodyItem) o;
        return Objects.equals(mOriginUrl, that.mOriginUrl) &&
                Objects.equals(mTitle, that.mTitle) &&
                Objects.equals(mDescription, that.mDescription);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mOriginUrl, mTitle, mDescription);
    }

    @Override
    public int getIntType() {
        return 130;
    }
}
