/*
 * Holds an embedded external post together with the post it answers. The post has an origin URL
 * and id, the author's name, nickname, avatar URL, profile URL and verified flag, a text, a
 * publish time kept as a long, and a media list; a parallel set of reply-to fields describes the
 * answered post. The UserProfileView setters fill the author fields, and text, time and media have
 * their own setters. The reply-to fields have only getters, so they are filled by writing the
 * public fields. Equality and hashing span every field plus the parent's state, and getIntType
 * reports 50.
 */
package ru.belrolia.reader4.data.article.body;

import aux.UserProfileView;

import java.util.ArrayList;
import java.util.Objects;

public class ExternalTwBodyItem extends ExternalBaseBodyItem implements UserProfileView {
    public String mOriginUrl;
    public String mOriginId;

    public String mUserName;
    public String mUserNickname;
    public String mUserAvatarUrl;
    public String mUserProfileUrl;
    /**
     * Unlike the other UserProfileView items here, this class keeps the flag passed to
     * setUserAsVerified.
     */
    public boolean mUserIsVerified;

    public String mText;
    public long mPublishedAt;
    public ArrayList<ExternalMedia> mMedias;

    /**
     * The mReplyTo fields mirror the author fields for the answered post; with no setters they are
     * written directly, and until then they stay null, false or 0.
     */
    public String mReplyToOriginUrl;
    public String mReplyToUserName;
    public String mReplyToUserNickname;
    public String mReplyToUserAvatarUrl;
    public String mReplyToUserProfileUrl;
    public boolean mReplyToUserIsVerified;
    public String mReplyToText;
    public long mReplyToPublishedAt;

    public ExternalTwBodyItem() {
        super();
    }

    /**
     * Sets only the origin URL; every other reference stays null, the flags false and the times 0.
     */
    public ExternalTwBodyItem(String OriginUrl) {
        mOriginUrl = OriginUrl;
    }

    public String getOriginUrl() {
        return mOriginUrl;
    }

    public String getOriginId() {
        return mOriginId;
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

    public String getReplyToOriginUrl() {
        return mReplyToOriginUrl;
    }

    public String getReplyToUserName() {
        return mReplyToUserName;
    }

    public String getReplyToUserNickname() {
        return mReplyToUserNickname;
    }

    public String getReplyToUserAvatarUrl() {
        return mReplyToUserAvatarUrl;
    }

    public String getReplyToUserProfileUrl() {
        return mReplyToUserProfileUrl;
    }

    public String getReplyToText() {
        return mReplyToText;
    }

    public long getReplyToPublishedAt() {
        return mReplyToPublishedAt;
    }

    public boolean isUserVerified() {
        return mUserIsVerified;
    }

    public boolean isReplyToUserIsVerified() {
        return mReplyToUserIsVerified;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setPublishedAt(long publishedAt) {
        mPublishedAt = publishedAt;
    }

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
     * The flag goes into mUserIsVerified, so it takes part in equals and hashCode.
     */
    @Override
    public void setUserAsVerified(boolean verified) {
        mUserIsVerified = verified;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ExternalTwBodyItem that = (ExternalTwBodyItem) o;
        // The four primitive fields are compared first with ==, and && stops at the first mismatch
        // before the fourteen Objects.equals calls. The media list must hold the same elements in
        // the same order.
        return mUserIsVerified == that.mUserIsVerified &&
                mPublishedAt == that.mPublishedAt &&
                mReplyToUserIsVerified == that.mReplyToUserIsVerified &&
                mReplyToPublishedAt == that.mReplyToPublishedAt &&
                Objects.equals(mOriginUrl, that.mOriginUrl) &&
                Objects.equals(mOriginId, that.mOriginId) &&
                Objects.equals(mUserName, that.mUserName) &&
                Objects.equals(mUserNickname, that.mUserNickname) &&
                Objects.equals(mUserAvatarUrl, that.mUserAvatarUrl) &&
                Objects.equals(mUserProfileUrl, that.mUserProfileUrl) &&
                Objects.equals(mText, that.mText) &&
                Objects.equals(mMedias, that.mMedias) &&
                Objects.equals(mReplyToOriginUrl, that.mReplyToOriginUrl) &&
                Objects.equals(mReplyToUserName, that.mReplyToUserName) &&
                Objects.equals(mReplyToUserNickname, that.mReplyToUserNickname) &&
                Objects.equals(mReplyToUserAvatarUrl, that.mReplyToUserAvatarUrl) &&
                Objects.equals(mReplyToUserProfileUrl, that.mReplyToUserProfileUrl) &&
                Objects.equals(mReplyToText, that.mReplyToText);
    }

    @Override
    public int hashCode() {
        // Hashes the same eighteen fields that equals compares, plus the parent's hash, so equal
        // items always hash alike. A field added here but not to equals would break that rule.
        return Objects.hash(super.hashCode(),
                mOriginUrl, mOriginId,
                mUserName, mUserNickname, mUserAvatarUrl, mUserProfileUrl, mUserIsVerified,
                mText, mPublishedAt, mMedias,
                mReplyToOriginUrl, mReplyToUserName, mReplyToUserNickname,
                mReplyToUserAvatarUrl, mReplyToUserProfileUrl, mReplyToUserIsVerified,
                mReplyToText, mReplyToPublishedAt);
    }

    @Override
    public int getIntType() {
        return 50;
    }
}
