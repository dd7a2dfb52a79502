/*
 * Stands in for an ad in body and article lists while holding only an int hash code of an ad
 * wrapper and the int type to report, with no reference to the ad itself. getType always answers
 * "ad", getIntType answers the stored type, and two stubs are equal when both numbers match.
 */
package ru.belrolia.reader4.data;

import java.io.Serializable;
import java.util.Objects;

import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.IBodyItem;

public class StubNativeAdsWrapper implements Serializable, IBodyItem, IArticle {

    public final int mAdWrapperHashCode;
    public final int mType;

    /**
     * Nothing checks either value: the hash code and type are stored exactly as passed.
     */
    public StubNativeAdsWrapper(int adWrapperHashCode, int type) {
        mAdWrapperHashCode = adWrapperHashCode;
        mType = type;
    }

    public int getAdWrapperHashCode() {
        return mAdWrapperHashCode;
    }

    @Override
    public String toString() {
        return "adWrapper hashcode:" + mAdWrapperHashCode;
    }

    @Override
    public String getType() {
        return "ad";
    }

    @Override
    public int getIntType() {
        return mType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StubNativeAdsWrapper that = (StubNativeAdsWrapper) o;
        // The ad wrapper hash code alone is not enough: two stubs for the same wrapper but with
        // different types are unequal.
        return mAdWrapperHashCode == that.mAdWrapperHashCode &&
                mType == that.mType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAdWrapperHashCode, mType);
    }
}
