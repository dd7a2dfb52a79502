/*
 * Represents a web ad slot known only by a string id, and can stand in any list of body items,
 * articles or comments because it implements all three interfaces. It reports the fixed type
 * "web_ad" and the int type 260. It is written to and rebuilt from a Parcel, and two instances are
 * equal exactly when their ids are.
 */
package ru.belrolia.reader4.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.comment.IComment;

public class HtmlAdsWrapper implements Serializable, IBodyItem, IArticle, IComment {

    public final String mId;

    public HtmlAdsWrapper(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    @Override
    public String getType() {
        return "web_ad";
    }

    @Override
    public int getIntType() {
        return 260;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id is written, matching the Parcel constructor, which reads back one string.
        dest.writeString(this.mId);
    }

    public HtmlAdsWrapper(Parcel in) {
        this.mId = in.readString();
    }

    public static final Parcelable.Creator<HtmlAdsWrapper> CREATOR = new Parcelable.Creator<HtmlAdsWrapper>() {
        @Override
        public HtmlAdsWrapper createFromParcel(Parcel source) {
            return new HtmlAdsWrapper(source);
        }

        @Override
        public HtmlAdsWrapper[] newArray(int size) {
            return new HtmlAdsWrapper[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HtmlAdsWrapper that = (HtmlAdsWrapper) o;
        // Objects.equals makes two wrappers with null ids equal, and Objects.hash accepts null
        // too, so equals and hashCode stay consistent.
        return Objects.equals(mId, that.mId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId);
    }
}
