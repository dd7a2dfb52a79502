/*
 * Holds an embedded external post as plain data: an origin URL, the posting user's name, nickname,
 * avatar URL and profile URL, a caption, a location name and a list of ExternalMedia. The
 * UserProfileView setters fill the user fields, and the caption, location and media have their own
 * setters. Callers read everything back through getters or the public fields. Equality and hashing
 * cover every field plus the parent's state, and getIntType reports 60.
 */
package ru.belrolia.reader4.data.article.body;

import aux.UserProfileView;

import java.util.ArrayList;
import java.util.Objects;

public class ExternalInstagramBodyItem extends ExternalBaseBodyItem implements UserProfileView {
    public String mOriginUrl;
    public String mUserName;
    public String mUserNickname;
    public String mUserAvatarUrl;
    public String mUserProfileUrl;
    public String mCaptionText;
    public String mLocationName;

    public ArrayList<ExternalMedia> mMedias;

    public ExternalInstagramBodyItem() {
        super();
    }

    /**
     * Only the origin URL is set; every other field stays null until a setter or a direct field
     * write fills it.
     */
    public ExternalInstagramBodyItem(String OriginUrl) {
        mOriginUrl = OriginUrl;
    }

    public String getOriginUrl() {
        return mOriginUrl;
    }

    public String getCaptionText() {
        return mCaptionText;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public ArrayList<ExternalMedia> getMedias() {
        return mMedias;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through getMedias and
     * change the results of equals and hashCode.
     */
    public void setMedias(ArrayList<ExternalMedia> medias) {
        mMedias = medias;
    }

    public void setLocationName(String locationName) {
        mLocationName = locationName;
    }

    public void setCaptionText(String captionText) {
        mCaptionText = captionText;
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
     * The verified flag is accepted to satisfy UserProfileView but not stored, so it plays no part
     * in equality.
     */
    @Override
    public void setUserAsVerified(boolean verified) {
        // do nothing
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Matching exact classes means a subclass instance never equals one of this class, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ExternalInstagramBodyItem that = (ExternalInstagramBodyItem) o;
        // mMedias is compared with ArrayList.equals, which matches elements in order using
        // ExternalMedia.equals, so the same media in a different order makes two items unequal.
        return Objects.equals(mOriginUrl, that.mOriginUrl) &&
                Objects.equals(mUserName, that.mUserName) &&
                Objects.equals(mUserNickname, that.mUserNickname) &&
                Objects.equals(mUserAvatarUrl, that.mUserAvatarUrl) &&
                Objects.equals(mUserProfileUrl, that.mUserProfileUrl) &&
                Objects.equals(mCaptionText, that.mCaptionText) &&
                Objects.equals(mLocationName, that.mLocationName) &&
                Objects.equals(mMedias, that.mMedias);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(),
                mOriginUrl, mUserName, mUserNickname, mUserAvatarUrl, mUserProfileUrl,
                mCaptionText, mLocationName, mMedias);
    }

    @Override
    public int getIntType() {
        return 60;
    }
}
