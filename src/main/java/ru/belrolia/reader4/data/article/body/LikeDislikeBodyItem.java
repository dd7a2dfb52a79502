/*
 * Holds like and dislike counts, a selected state and a creation time for one article, which is
 * identified by id, issuer and URL. It tags itself with its simple class name as mType and reports
 * kind 190. Only the constructors assign fields; after that, values are read through getters and
 * changed through the public fields. equals and hashCode are written out by hand over the same six
 * fields.
 */
package ru.belrolia.reader4.data.article.body;

public class LikeDislikeBodyItem extends BaseBodyItem {
    public static final String TAG = LikeDislikeBodyItem.class.getSimpleName();

    public int mLike;
    public int mDislike;
    public long mTimestamp;
    public String mArticleId;
    public String mArticleIssuer;
    public String mArticleUrl;
    public int mSelectedState;

    public LikeDislikeBodyItem() {
        mType = TAG;
    }

    public LikeDislikeBodyItem(String ArticleId, String articleIssuer, String ArticleUrl) {
        this();
        // The time is taken at construction, so two items built for the same article in different
        // milliseconds are unequal.
        mTimestamp = System.currentTimeMillis();
        mArticleId = ArticleId;
        mArticleIssuer = articleIssuer;
        mArticleUrl = ArticleUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Neither the parent's state nor mArticleUrl is compared, so items that differ only in URL
        // count as equal.
        if (o == null || getClass() != o.getClass()) return false;

        LikeDislikeBodyItem that = (LikeDislikeBodyItem) o;

        if (mLike != that.mLike) return false;
        if (mDislike != that.mDislike) return false;
        if (mTimestamp != that.mTimestamp) return false;
        if (mSelectedState != that.mSelectedState) return false;
        if (mArticleId != null ? !mArticleId.equals(that.mArticleId) : that.mArticleId != null) return false;
        return mArticleIssuer != null ? mArticleIssuer.equals(that.mArticleIssuer) :
                that.mArticleIssuer == null;
    }

    @Override
    public int hashCode() {
        int result = mArticleId != null ? mArticleId.hashCode() : 0;
        result = 31 * result + (mArticleIssuer != null ? mArticleIssuer.hashCode() : 0);
        result = 31 * result + mLike;
        result = 31 * result + mDislike;
        // Folds the 64-bit time into an int by XOR-ing its high and low halves. For example, a
        // time of 0x100000002 has halves 1 and 2, giving 1 ^ 2 = 3.
        result = 31 * result + (int) (mTimestamp ^ (mTimestamp >>> 32));
        result = 31 * result + mSelectedState;
        return result;
    }

    public int getLike() {
        return mLike;
    }

    public int getDislike() {
        return mDislike;
    }

    public int getSelectedState() {
        return mSelectedState;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getArticleId() {
        return mArticleId;
    }

    public String getArticleIssuer() {
        return mArticleIssuer;
    }

    public String getArticleUrl() {
        return mArticleUrl;
    }

    @Override
    public int getIntType() {
        return 190;
    }
}
