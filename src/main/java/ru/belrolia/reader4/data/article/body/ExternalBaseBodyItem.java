/*
 * Represents an externally hosted embed: a URL, a subtype, and a poster image with its size and
 * pointer type, filled through the PosterHolder setters. Its numeric code is worked out from the
 * subtype on the first getIntType call and then kept in mLastIntType, so a later subtype change no
 * longer alters it. Equality uses the exact class, the base type and every field except that
 * cached code.
 */
package ru.belrolia.reader4.data.article.body;

import aux.PosterHolder;

import java.util.Objects;

/**
 * Data-classes corresponds to Json structures
 */
public class ExternalBaseBodyItem extends BaseBodyItem implements PosterHolder {

    public static final String TAG = ExternalBaseBodyItem.class.getSimpleName();

    public String mUrl;
    public String mSubType;
    public String mPosterUrl;
    public int    mPosterWidth;
    public int    mPosterHeight;
    public int    mPosterPointerType;
    /**
     * 0 means the code has not been worked out yet; getIntType replaces it with 140 or 40.
     */
    public int    mLastIntType = 0;

    public ExternalBaseBodyItem() {
        mType = TAG;
        // The poster fields start at 0 or null until the setters run.
        mPosterPointerType = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ExternalBaseBodyItem item = (ExternalBaseBodyItem) o;

        if (mPosterWidth != item.mPosterWidth) {
            return false;
        }
        if (mPosterHeight != item.mPosterHeight) {
            return false;
        }
        if (mPosterPointerType != item.mPosterPointerType) {
            return false;
        }
        if (!Objects.equals(mUrl, item.mUrl)) {
            return false;
        }
        if (!Objects.equals(mSubType, item.mSubType)) {
            return false;
        }
        return Objects.equals(mPosterUrl, item.mPosterUrl);

    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mUrl, mSubType, mPosterUrl, mPosterWidth,
                mPosterHeight, mPosterPointerType);
    }

    @Override
    public int getIntType() {
        // Example: subtype "Facebook" on the first call stores 140, and a later
        // setSubType("twitter") still returns 140 because the cache is no longer 0. Any other
        // subtype, including null, gives 40.
        if (mLastIntType == 0) {
            if ("facebook".equalsIgnoreCase(mSubType)) {
                mLastIntType = 140;
            } else {
                mLastIntType = 40;
            }
        }
        return mLastIntType;
    }

    public String getSubType() {
        return mSubType;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * These four setters implement PosterHolder and change fields that equals and hashCode use, so
     * the hash of a stored item shifts when they are called.
     */
    @Override
    public void setPosterUrl(String pPosterUrl) {
        mPosterUrl = pPosterUrl;
    }

    @Override
    public void setPosterWidth(int pPosterWidth) {
        mPosterWidth = pPosterWidth;
    }

    @Override
    public void setPosterHeight(int pPosterHeight) {
        mPosterHeight = pPosterHeight;
    }

    @Override
    public void setPosterPointerType(int pPosterPointerType) {
        mPosterPointerType = pPosterPointerType;
    }

    public String getPosterUrl() {
        return mPosterUrl;
    }

    public int getPosterWidth() {
        return mPosterWidth;
    }

    public int getPosterHeight() {
        return mPosterHeight;
    }

    public int getPosterPointerType() {
        return mPosterPointerType;
    }

    public void setSubType(final String pSubType) {
        mSubType = pSubType;
    }

    public void setUrl(final String pUrl) {
        mUrl = pUrl;
    }
}
