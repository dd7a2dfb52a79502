/*
 * Describes one media attachment held by the external body items: a numeric type, a source URL
 * with width and height, and a poster URL with its own width and height. The PosterHolder setters
 * fill the poster fields, the other setters fill the rest, and getters read them back. Value
 * equality over all seven fields lets the items that hold lists of media compare them element by
 * element.
 */
package ru.belrolia.reader4.data.article.body;

import aux.PosterHolder;

import java.io.Serializable;
import java.util.Objects;

public class ExternalMedia implements Serializable, PosterHolder {
    public int mType;
    public String mSourceUrl;
    public String mPosterUrl;
    public int mWidth;
    public int mHeight;
    public int mPosterWidth;
    public int mPosterHeight;

    public ExternalMedia() {
    }

    public int getType() {
        return mType;
    }

    public String getSourceUrl() {
        return mSourceUrl;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setSourceUrl(String sourceUrl) {
        mSourceUrl = sourceUrl;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    /**
     * The poster pointer type is ignored: it is neither stored nor compared.
     */
    @Override
    public void setPosterPointerType(int posterType) {
        // do nothing
    }

    public String getPosterUrl() {
        return mPosterUrl;
    }

    @Override
    public void setPosterUrl(String posterUrl) {
        mPosterUrl = posterUrl;
    }

    public int getPosterWidth() {
        return mPosterWidth;
    }

    @Override
    public void setPosterWidth(int posterWidth) {
        mPosterWidth = posterWidth;
    }

    public int getPosterHeight() {
        return mPosterHeight;
    }

    @Override
    public void setPosterHeight(int posterHeight) {
        mPosterHeight = posterHeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Matching exact classes keeps a subclass instance from ever equaling a plain
        // ExternalMedia.
        if (o == null || getClass() != o.getClass()) return false;
        ExternalMedia that = (ExternalMedia) o;
        return mType == that.mType &&
                mWidth == that.mWidth &&
                mHeight == that.mHeight &&
                mPosterWidth == that.mPosterWidth &&
                mPosterHeight == that.mPosterHeight &&
                Objects.equals(mSourceUrl, that.mSourceUrl) &&
                Objects.equals(mPosterUrl, that.mPosterUrl);
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal media always hash alike; Objects.hash
        // boxes the ints.
        return Objects.hash(mType, mSourceUrl, mWidth, mHeight, mPosterUrl,
                mPosterWidth, mPosterHeight);
    }
}
