/*
 * Gson-mapped model of one comment chat room: an article id, title, cover URL, message, user and
 * unread counts, and a modification time. Gson fills the public fields from the JSON keys named in
 * @SerializedName, and the getters only read them back. When Gson is built to require @Expose,
 * only the annotated fields are read or written.
 */
package ru.belrolia.reader4.data.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentChatRoomResponse implements Serializable {

    public static final long serialVersionUID = -12193244811623996L;

    @Expose
    @SerializedName("articleId")
    public String mArticleId;

    @Expose
    @SerializedName("title")
    public String mTitle;

    @Expose
    @SerializedName("coverUrl")
    public String mCoverUrl;

    /**
     * The counts are boxed Integer rather than int, so a key missing from the JSON stays null
     * instead of 0, and callers must check before unboxing.
     */
    @Expose
    @SerializedName("totalMessagesCount")
    public Integer mTotalMessagesCount;

    @Expose
    @SerializedName("totalUsersCount")
    public Integer mTotalUsersCount;

    @Expose
    @SerializedName("unreadMessagesCount")
    public Integer mUnreadMessagesCount;

    @Expose
    @SerializedName("modifiedAt")
    public Double mModifiedAt;

    public String getArticleId() {
        return mArticleId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public Integer getTotalMessagesCount() {
        return mTotalMessagesCount;
    }

    public Integer getTotalUsersCount() {
        return mTotalUsersCount;
    }

    public Integer getUnreadMessagesCount() {
        return mUnreadMessagesCount;
    }

    public Double getModifiedAt() {
        return mModifiedAt;
    }

    /**
     * Only the article id, title and cover URL feed the hash, so rooms that differ only in counts
     * or modification time hash alike. equals is not overridden, so equality stays identity.
     */
    @Override
    public int hashCode() {
        // Requires a non-null article id. A room deserialized without the articleId key throws
        // NullPointerException here, while title and cover URL may be null and contribute 0.
        int result = mArticleId.hashCode();

        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mCoverUrl != null ? mCoverUrl.hashCode() : 0);

        return result;
    }
}
