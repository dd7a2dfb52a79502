/*
 * Holds one article summary as public fields with plain getters, and turns the raw type string
 * into an ArticleType on each getArticleType call. The reaction total does not follow mExtra on
 * its own: updateTotalReactionNumber must be called after mExtra is set, otherwise totalReactions
 * keeps its last value, which starts at -1. equals and hashCode read the same eighteen fields, so
 * two summaries that differ only in breaking, live, extra or reaction total compare equal.
 */
package ru.belrolia.reader4.data.article;

import android.text.TextUtils;

import aux.ReactionsParser;

import java.util.ArrayList;
import java.util.Objects;

import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.reaction.ReactionUnit;

public class ArticleShort implements IArticle {

    /**
     * Parsed form of mType. UNKNOWN_TYPE is also the fallback for any string that getArticleType
     * does not recognise.
     */
    public enum ArticleType {
        PHOTOBOOK,
        TEXT,
        INFOGRAPHICS,
        CARTOON,
        QUIZ,
        AUDIO,
        PODCAST,
        STORY,
        EXTERNAL,
        VIDEO,
        NO_ARTICLE,
        UNKNOWN_TYPE,
        POLL
    }

    public String mId;
    public String mTitle;
    public String mAnnounce;
    /**
     * Raw type string that getArticleType matches exactly, with case counting.
     */
    public String mType;
    public String mIssuer;
    public String mUrl;
    public long mPublishedAt;
    public long mModifiedAt;
    public String mExternalId;
    public String mExternalIssuer;
    public ArrayList<Media> mMedias;
    public Media mCover;
    public ArrayList<Media> mPhotobook;
    public ArrayList<Author> mAuthors;
    public Block mBlock;
    public long mViews;
    public long mComments;
    /**
     * Boxed, so this flag and isLive can each be null when never set; their getters return them
     * unchanged.
     */
    public Boolean isBreaking;
    public Boolean isLive;
    public boolean isShowDate;
    /**
     * Raw reaction payload that updateTotalReactionNumber reads.
     */
    public String mExtra;
    /**
     * Stays -1 until updateTotalReactionNumber finds at least one reaction unit, so -1 means no
     * total has been computed.
     */
    public int totalReactions = -1;

    // Sums the reaction counts parsed from the extra payload
    public void updateTotalReactionNumber() {
        // Each early return leaves totalReactions as it was. That happens on an empty payload, a
        // null parse result, or a payload with no units.
        if (TextUtils.isEmpty(mExtra)) {
            return;
        }

        ReactionsBodyItem reactions = ReactionsParser.INSTANCE.parseStats(mExtra);

        if (reactions == null) {
            return;
        }

        ArrayList<ReactionUnit> units = reactions.getReactionUnits();
        if (units.isEmpty()) {
            return;
        }

        // Example: units with counts 3, 5 and 0 give a total of 8. The int sum wraps around on
        // overflow.
        int total = 0;
        for (ReactionUnit unit : units) {
            total += unit.getNumber();
        }

        totalReactions = total;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so an instance of a subclass never equals an ArticleShort.
        if (o == null || ArticleShort.class != o.getClass()) return false;
        ArticleShort article = (ArticleShort) o;
        return mPublishedAt == article.mPublishedAt &&
                mModifiedAt == article.mModifiedAt &&
                mViews == article.mViews &&
                mComments == article.mComments &&
                isShowDate == article.isShowDate &&
                Objects.equals(mId, article.mId) &&
                Objects.equals(mTitle, article.mTitle) &&
                Objects.equals(mAnnounce, article.mAnnounce) &&
                Objects.equals(mType, article.mType) &&
                Objects.equals(mIssuer, article.mIssuer) &&
                Objects.equals(mUrl, article.mUrl) &&
                Objects.equals(mExternalId, article.mExternalId) &&
                Objects.equals(mExternalIssuer, article.mExternalIssuer) &&
                Objects.equals(mMedias, article.mMedias) &&
                Objects.equals(mCover, article.mCover) &&
                Objects.equals(mPhotobook, article.mPhotobook) &&
                Objects.equals(mAuthors, article.mAuthors) &&
                Objects.equals(mBlock, article.mBlock);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal articles hash alike; Objects.hash boxes the
        // longs and the boolean.
        return Objects.hash(mId, mTitle, mAnnounce, mType, mIssuer, mUrl, mPublishedAt, mModifiedAt, mExternalId, mExternalIssuer, mMedias, mCover, mPhotobook, mAuthors, mBlock, mViews, mComments, isShowDate);
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        // Stores the empty string back into the field. After this call equals and hashCode see ""
        // instead of null, so the hash of an article whose title was null changes.
        if (mTitle == null) {
            mTitle = "";
        }
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getIssuer() {
        return mIssuer;
    }

    public String getExternalId() {
        return mExternalId;
    }

    public String getExternalIssuer() {
        return mExternalIssuer;
    }

    public long getPublishedAt() {
        return mPublishedAt;
    }

    public long getModifiedAt() {
        return mModifiedAt;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this article and in
     * its equals and hashCode.
     */
    public ArrayList<Media> getMedia() {
        return mMedias;
    }

    public Media getCover() {
        return mCover;
    }

    public ArrayList<Media> getPhotobook() {
        return mPhotobook;
    }

    public String getAnnounce() {
        return mAnnounce;
    }

    public String getType() {
        return mType;
    }

    public String getExtra() {
        return mExtra;
    }

    public ArticleType getArticleType() {
        ArticleType articleType;
        // mType must not be null, because a switch on a null String throws NullPointerException.
        // Matching is exact, so "Text" or " text" fall through to default.
        switch (mType) {
            case "photobook": {
                articleType = ArticleType.PHOTOBOOK;
                break;
            }
            case "text": {
                articleType = ArticleType.TEXT;
                break;
            }
            case "infographics": {
                articleType = ArticleType.INFOGRAPHICS;
                break;
            }
            case "cartoon": {
                articleType = ArticleType.CARTOON;
                break;
            }
            case "quiz": {
                articleType = ArticleType.QUIZ;
                break;
            }
            case "audio": {
                articleType = ArticleType.AUDIO;
                break;
            }
            case "podcast": {
                articleType = ArticleType.PODCAST;
                break;
            }
            case "story": {
                articleType = ArticleType.STORY;
                break;
            }
            case "external": {
                articleType = ArticleType.EXTERNAL;
                break;
            }
            case "no_article": {
                articleType = ArticleType.NO_ARTICLE;
                break;
            }
            case "video": {
                articleType = ArticleType.VIDEO;
                break;
            }
            case "unknown_type": {
                articleType = ArticleType.UNKNOWN_TYPE;
                break;
            }
            case "poll":
                articleType = ArticleType.POLL;
                break;
            // Any unrecognised string maps to the same UNKNOWN_TYPE as the literal "unknown_type".
            default: {
                articleType = ArticleType.UNKNOWN_TYPE;
                break;
            }
        }
        return articleType;
    }

    public ArrayList<Author> getAuthors() {
        return mAuthors;
    }

    public long getViews() {
        return mViews;
    }

    public long getComments() {
        return mComments;
    }

    public Boolean getBreaking() {
        return isBreaking;
    }

    public Boolean getLive() {
        return isLive;
    }

    public boolean isShowDate() {
        return isShowDate;
    }

    public void setShowDate(boolean showDate) {
        isShowDate = showDate;
    }

    public void setLive(Boolean live) {
        isLive = live;
    }

    public void setBreaking(Boolean breaking) {
        isBreaking = breaking;
    }

    public Block getBlock() {
        return mBlock;
    }

    public void setBlock(Block block) {
        mBlock = block;
    }

    /**
     * Returns -1 unless updateTotalReactionNumber has computed a total.
     */
    public int getTotalReactions() {
        return totalReactions;
    }
}
