/*
 * Describes one media item: source and download URLs, poster size and crop settings, optional
 * high-resolution size and type, an etag, a podcast id and a duration. An instance is either
 * filled field by field after the no-argument constructor or built with the twelve-argument
 * constructor, which sets only the basic and poster fields. equals and hashCode cover all
 * twenty-one instance fields, so any difference, including a podcastId or duration set later,
 * makes two items unequal.
 */
package ru.belrolia.reader4.data.article;

import java.io.Serializable;
import java.util.Objects;

public class Media implements Serializable {

    public String mId;
    public String mSourceUrl;
    public String mDownloadUrl;
    public int mType;
    public String mIssuer;
    public String mTitle;
    public String mDescription;
    public String mCopyright;
    public String mPosterUrl;
    public int mPosterWidth;
    public int mPosterHeight;
    /**
     * The full constructor does not set this or the following high-resolution, aspect and crop
     * fields, so they stay at 0, false or null unless assigned.
     */
    public boolean mPosterIsBottomCropped;
    public int mHiresWidth;
    public int mHiresHeight;
    public String mHiresMimeType;
    public boolean mIsUseHires;
    public boolean mIsKeepingAspect;
    public String mCropArea;
    public String mEtag;
    public String podcastId;
    public long duration;

    /**
     * Leaves every field at its default (null, 0 or false) for callers that fill the public fields
     * directly.
     */
    public Media() {
    }

    /**
     * Parameter order differs from field order: issuer comes second, before sourceUrl, so callers
     * must pass it in that position.
     */
    public Media(String id, String issuer, String sourceUrl, String downloadUrl, int type, String title,
                 String description, String copyright, String posterUrl, int posterWidth, int posterHeight, String mEtag) {
        mId = id;
        mSourceUrl = sourceUrl;
        mDownloadUrl = downloadUrl;
        mType = type;
        mIssuer = issuer;
        mTitle = title;
        mDescription = description;
        mCopyright = copyright;
        mPosterUrl = posterUrl;
        mPosterWidth = posterWidth;
        mPosterHeight = posterHeight;
        // The parameter has the same name as the field, so this. is needed to reach the field.
        this.mEtag = mEtag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Media.class != o.getClass()) return false;
        Media media = (Media) o;
        // Primitive fields are compared first, then the nullable ones through Objects.equals,
        // where two nulls count as equal.
        return mType == media.mType &&
                mPosterWidth == media.mPosterWidth &&
                mPosterHeight == media.mPosterHeight &&
                mPosterIsBottomCropped == media.mPosterIsBottomCropped &&
                mHiresWidth == media.mHiresWidth &&
                mHiresHeight == media.mHiresHeight &&
                mIsUseHires == media.mIsUseHires &&
                mIsKeepingAspect == media.mIsKeepingAspect &&
                duration == media.duration &&
                Objects.equals(mId, media.mId) &&
                Objects.equals(mSourceUrl, media.mSourceUrl) &&
                Objects.equals(mDownloadUrl, media.mDownloadUrl) &&
                Objects.equals(mIssuer, media.mIssuer) &&
                Objects.equals(mTitle, media.mTitle) &&
                Objects.equals(mDescription, media.mDescription) &&
                Objects.equals(mCopyright, media.mCopyright) &&
                Objects.equals(mPosterUrl, media.mPosterUrl) &&
                Objects.equals(mHiresMimeType, media.mHiresMimeType) &&
                Objects.equals(mCropArea, media.mCropArea) &&
                Objects.equals(mEtag, media.mEtag) &&
                Objects.equals(podcastId, media.podcastId);
    }

    @Override
    public int hashCode() {
        // Lists the same fields as equals, so equal items always have equal hashes.
        return Objects.hash(mId, mSourceUrl, mDownloadUrl, mType, mIssuer, mTitle, mDescription, mCopyright, mPosterUrl, mPosterWidth, mPosterHeight, mPosterIsBottomCropped, mHiresWidth, mHiresHeight, mHiresMimeType, mIsUseHires, mIsKeepingAspect, mCropArea, mEtag, podcastId, duration);
    }

    public String getId() {
        return mId;
    }

    public String getSourceUrl() {
        return mSourceUrl;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getIssuer() {
        return mIssuer;
    }

    public int getType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getCopyright() {
        return mCopyright;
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

    public boolean isPosterBottomCropped() {
        return mPosterIsBottomCropped;
    }

    public int getHiresWidth() {
        return mHiresWidth;
    }

    public int getHiresHeight() {
        return mHiresHeight;
    }

    public String getHiresMimeType() {
        return mHiresMimeType;
    }

    public boolean isUseHires() {
        return mIsUseHires;
    }

    public boolean isKeepingAspect() {
        return mIsKeepingAspect;
    }

    public String getCropArea() {
        return mCropArea;
    }

    public String getEtag() {
        return mEtag;
    }

    public String getPodcastId() {
        return podcastId;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Changing podcastId or duration changes equals and hashCode. Set them before the item goes
     * into a hash-based set or map, not while it is there.
     */
    public void setPodcastId(String podcastId) {
        this.podcastId = podcastId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
