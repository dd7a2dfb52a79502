/*
 * Describes an event block with a title, a start time as a long and a location, using the fixed
 * code 300. The inherited equality and hash compare mType along with the three fields.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

public class EventBodyItem extends BaseBodyItem {

    public static final long serialVersionUID = 5902769534080440195L;

    public String  mTitle;
    public long    mStartAt;
    public LocItem mLocation;

    public EventBodyItem() {
        mType = EventBodyItem.class.getSimpleName();
    }

    public EventBodyItem(final String pTitle,
                         final long pStartAt,
                         final LocItem pLocation) {
        // this() sets mType to the class's simple name, so both constructors produce the same
        // type.
        this();
        mTitle = pTitle;
        mStartAt = pStartAt;
        mLocation = pLocation;
    }

    @Override
    public int getIntType() {
        return 300;
    }

    @Override
    public boolean equals(Object pO) {
        if (this == pO) {
            return true;
        }
        if (pO == null || EventBodyItem.class != pO.getClass()) {
            return false;
        }
        if (!super.equals(pO)) {
            return false;
        }

        EventBodyItem item = (EventBodyItem) pO;

        // The primitive start time is checked before the null-safe title and location checks; two
        // events differ if any of the three differs.
        if (mStartAt != item.mStartAt) {
            return false;
        }
        if (!Objects.equals(mTitle, item.mTitle)) {
            return false;
        }
        return Objects.equals(mLocation, item.mLocation);

    }

    @Override
    public int hashCode() {
        // Includes the base type hash and the same three fields, consistent with equals.
        return Objects.hash(super.hashCode(), mTitle, mStartAt, mLocation);
    }

    public LocItem getLocation() {
        return mLocation;
    }

    public long getStartAt() {
        return mStartAt;
    }

    public String getTitle() {
        return mTitle;
    }
}
