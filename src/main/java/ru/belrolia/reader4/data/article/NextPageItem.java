/*
 * Holds a generated id, the source id it was built from, a query value and an in-progress flag
 * that setInProgress toggles. All four fields take part in equality.
 */
package ru.belrolia.reader4.data.article;

import java.util.Objects;

public class NextPageItem implements IArticle {

    public String mId;
    public String mComplexId;
    public String mQueryValue;

    public boolean isInProgress;

    public NextPageItem(String promoDataId) {
        // Appends the current time in milliseconds to the source id. Example: promoDataId "abc" at
        // time 42 gives "abc42". Two items made from the same id in the same millisecond get the
        // same mId.
        mId = promoDataId + System.currentTimeMillis();
        mComplexId = promoDataId;
    }

    public NextPageItem() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || NextPageItem.class != o.getClass()) return false;
        NextPageItem item = (NextPageItem) o;
        // isInProgress is part of equality, so toggling it makes the item unequal to a copy taken
        // before the change.
        return isInProgress == item.isInProgress &&
                Objects.equals(mId, item.mId) &&
                Objects.equals(mComplexId, item.mComplexId) &&
                Objects.equals(mQueryValue, item.mQueryValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mComplexId, mQueryValue, isInProgress);
    }

    public boolean isInProgress() {
        return isInProgress;
    }

    public void setInProgress(final boolean inProgress) {
        isInProgress = inProgress;
    }

    public String getId() {
        return mId;
    }

    public String getComplexId() {
        return mComplexId;
    }

    public String getQueryValue() {
        return mQueryValue;
    }
}
