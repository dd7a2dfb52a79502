/*
 * Holds an embedded external post by a user: an origin URL, the user's name, nickname, avatar URL
 * and profile URL, a text, a publish time kept as a long, and a list of ExternalMedia. The
 * UserProfileView setters fill the user fields, and text, time and media have their own setters;
 * the object can be built with or without the origin URL. Equality and hashing span all eight
 * fields plus the parent's state, and getIntType reports 270.
 */
package ru.belrolia.reader4.data.article.body;

import aux.UserProfileView;

import java.util.ArrayList;
import java.util.Objects;

public class ExternalVkBodyItem extends ExternalBaseBodyItem implements UserProfileView {
    public String mOriginUrl;
    public String mUserName;
    public String mUserNickname;
    public String mUserAvatarUrl;
    public String mUserProfileUrl;

    public String mText;
    public long mPublishedAt;
    public ArrayList<ExternalMedia> mMedias;

    public ExternalVkBodyItem() {
        super();
    }

    /**
     * Sets only the origin URL; the time stays 0 and the other fields null until they are filled.
     */
    public ExternalVkBodyItem(String OriginUrl) {
        mOriginUrl = OriginUrl;
    }

    public String getOriginUrl() {
        return mOriginUrl;
    }

    public String getText() {
        return mText;
    }

    public long getPublishedAt() {
        return mPublishedAt;
    }

    public ArrayList<ExternalMedia> getMedias() {
        return mMedias;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setPublishedAt(long publishedAt) {
        mPublishedAt = publishedAt;
    }

    /**
     * Keeps the given list itself, so later edits to it change what getMedias returns and the
     * results of equals and hashCode.
     */
    public void setMedias(ArrayList<ExternalMedia> medias) {
        mMedias = medias;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserNickname() {
        return mUserNickname;
    }

    public String getUserAvatarUrl() {
        return mUserAvatarUrl;
    }

    public String getUserProfileUrl() {
        return mUserProfileUrl;
    }

    @Override
    public void setUserName(String name) {
        mUserName = name;
    }

    @Override
    public void setUserNickname(String nickname) {
        mUserNickname = nickname;
    }

    @Override
    public void setUserAvatarUrl(String avatarUrl) {
        mUserAvatarUrl = avatarUrl;
    }

    @Override
    public void setUserProfileUrl(String profileUrl) {
        mUserProfileUrl = profileUrl;
    }

    /**
     * The verified flag is dropped: no field stores it, so it never affects equality.
     */
    @Override
    public void setUserAsVerified(boolean verified) {
        // do nothing
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ExternalVkBodyItem that = (ExternalVkBodyItem) o;
        // The long time is compared first with ==. The list comparison then needs the same media
        // in the same order, each matched by ExternalMedia.equals.
        return mPublishedAt == that.mPublishedAt &&
                Objects.equals(mOriginUrl, that.mOriginUrl) &&
                Objects.equals(mUserName, that.mUserName) &&
                Objects.equals(mUserNickname, that.mUserNickname) &&
                Objects.equals(mUserAvatarUrl, that.mUserAvatarUrl) &&
                Objects.equals(mUserProfileUrl, that.mUserProfileUrl) &&
                Objects.equals(mText, that.mText) &&
                Objects.equals(mMedias, that.mMedias);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(),
                mOriginUrl,
                mUserName, mUserNickname, mUserAvatarUrl, mUserProfileUrl,
                mText, mPublishedAt, mMedias);
    }

    @Override
    public int getIntType() {
        return 270;
    }
}
