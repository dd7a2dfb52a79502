/*
 * Carries a Unix time plus a numeric code chosen by whoever builds it; getIntType returns that
 * code instead of mapping mType. Both constructors set mType to the class's simple name, so
 * equality between such items comes down to the time and the code.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

/**
 * Data-classes corresponds to Json structures
 */
public class DateTimeBodyItem extends BaseBodyItem {

    public long mUnixTime;
    /**
     * Stays 0 when built with the no-argument constructor, so getIntType then returns 0.
     */
    public int  mIntType;

    public DateTimeBodyItem() {
        mType = DateTimeBodyItem.class.getSimpleName();
    }

    public DateTimeBodyItem(final long pUnixTime,
                            final int pIntType) {
        mType = DateTimeBodyItem.class.getSimpleName();
        mUnixTime = pUnixTime;
        mIntType = pIntType;
    }


    @Override
    public boolean equals(Object pO) {
        if (this == pO) {
            return true;
        }
        if (pO == null || DateTimeBodyItem.class != pO.getClass()) {
            return false;
        }
        if (!super.equals(pO)) {
            return false;
        }

        DateTimeBodyItem item = (DateTimeBodyItem) pO;

        if (mUnixTime != item.mUnixTime) {
            return false;
        }
        return mIntType == item.mIntType;
    }

    @Override
    public int hashCode() {
        // Hashes the base type hash together with the same two values that equals compares, so
        // equal items hash alike.
        return Objects.hash(super.hashCode(), mUnixTime, mIntType);
    }

    public long getUnixTime() {
        return mUnixTime;
    }

    @Override
    public int getIntType() {
        return mIntType;
    }
}
