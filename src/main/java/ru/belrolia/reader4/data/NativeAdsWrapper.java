/*
 * Wraps a Yandex NativeGenericAd with a string id and a timestamp so the ad can share lists with
 * body items, articles and comments. The only field that can change after construction is
 * isImpressed, read and written through its accessors. The int type depends on the id: 240 when it
 * matches one fixed id, case-insensitively, otherwise 230. Equality and hashing combine id, ad and
 * timestamp, so the same ad held with two different timestamps counts as two items.
 */
package ru.belrolia.reader4.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import java.io.Serializable;

import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.comment.IComment;

public class NativeAdsWrapper implements Serializable, IBodyItem, IArticle, IComment {
    public boolean isImpressed() {
        return isImpressed;
    }

    public void setImpressed(boolean impressed) {
        isImpressed = impressed;
    }

    public final NativeGenericAd nativeGenericAd;
    public final String mId;
    public final long timestamp;
    public boolean isImpressed;

    /**
     * isImpressed starts false here.
     */
    public NativeAdsWrapper(String id, NativeGenericAd nativeGenericAd, long timestamp) {
        mId = id;
        this.nativeGenericAd = nativeGenericAd;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "id:" + mId + ", time:" + timestamp + ", " + nativeGenericAd;
    }

    public void setId(String id) {

    }

    public NativeGenericAd getNativeGenericAd() {
        return nativeGenericAd;
    }

    public String getId() {
        return mId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getType() {
        return "ad";
    }

    @Override
    public int getIntType() {
        // equalsIgnoreCase returns false for a null argument, so a null mId yields 230.
        return "R-M-383077-2".equalsIgnoreCase(mId) || "R-M-383077-2".equalsIgnoreCase(mId)
                ? 240 : 230;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Reads id, ad, timestamp and flag in that order; any nonzero byte becomes true.
     */
    public NativeAdsWrapper(Parcel in) {
        this.mId = in.readString();
        this.nativeGenericAd = in.readParcelable(NativeGenericAd.class.getClassLoader());
        this.timestamp = in.readLong();
        this.isImpressed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NativeAdsWrapper> CREATOR = new Parcelable.Creator<NativeAdsWrapper>() {
        @Override
        public NativeAdsWrapper createFromParcel(Parcel source) {
            return new NativeAdsWrapper(source);
        }

        @Override
        public NativeAdsWrapper[] newArray(int size) {
            return new NativeAdsWrapper[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NativeAdsWrapper that = (NativeAdsWrapper) o;

        // The cheap primitive comparison runs before the two object comparisons.
        if (timestamp != that.timestamp) return false;
        if (!mId.equals(that.mId)) return false;
        return nativeGenericAd.equals(that.nativeGenericAd);

    }

    @Override
    public int hashCode() {
        int result = mId.hashCode();
        result = 31 * result + nativeGenericAd.hashCode();
        // Folds the 64-bit timestamp into an int by XOR-ing its high and low halves; for timestamp
        // 2^32+1 that is (2^32+1) ^ 1 = 2^32, which casts to 0.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }
}
