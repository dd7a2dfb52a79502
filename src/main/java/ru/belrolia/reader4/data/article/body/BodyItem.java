/*
 * Represents a general article body block whose meaning depends on mType and mSubtype: HTML with
 * an optional quote, a linked article id, an embedded post with its URLs, sizes and placeholder,
 * and a list of media. Equality and hashing cover the twelve data fields and the media list but
 * not mType, and the exact-class check keeps subclasses apart. getIntType starts from the base
 * mapping of mType and refines it by subtype.
 */
package ru.belrolia.reader4.data.article.body;

import android.text.TextUtils;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.Media;

/**
 * Data-classes corresponds to Json structures
 */
public class BodyItem extends BaseBodyItem {

    public String mSubtype;
    public String mHtml;
    public String mQuote;
    public String mArticleId;
    public String mUrl;
    /**
     * Width and height stay 0 when nothing sets them; they are compared and hashed like the string
     * fields.
     */
    public int    mWidth;
    public int    mHeight;
    public String mPostId;
    public String mPostUrl;
    public String mDataUrl;
    public String mMediaUrl;
    public String mPlaceholder;

    public ArrayList<Media> mMedias;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || BodyItem.class != o.getClass()) {
            return false;
        }

        BodyItem item = (BodyItem) o;

        // The cheap int comparisons run first. Each string field then counts as equal when both
        // are null or both hold equal text.
        if (mWidth != item.mWidth) {
            return false;
        }
        if (mHeight != item.mHeight) {
            return false;
        }
        if (!(mSubtype != null ? mSubtype.equals(item.mSubtype) : item.mSubtype == null)) {
            return false;
        }
        if (!(mHtml != null ? mHtml.equals(item.mHtml) : item.mHtml == null)) {
            return false;
        }
        if (!(mQuote != null ? mQuote.equals(item.mQuote) : item.mQuote == null)) {
            return false;
        }
        if (!(mArticleId != null ? mArticleId.equals(item.mArticleId) :
                item.mArticleId == null)) {
            return false;
        }
        if (!(mUrl != null ? mUrl.equals(item.mUrl) : item.mUrl == null)) {
            return false;
        }
        if (!(mPostId != null ? mPostId.equals(item.mPostId) : item.mPostId == null)) {
            return false;
        }
        if (!(mPostUrl != null ? mPostUrl.equals(item.mPostUrl) : item.mPostUrl == null)) {
            return false;
        }
        if (!(mDataUrl != null ? mDataUrl.equals(item.mDataUrl) : item.mDataUrl == null)) {
            return false;
        }
        if (!(mMediaUrl != null ? mMediaUrl.equals(item.mMediaUrl) : item.mMediaUrl == null)) {
            return false;
        }
        if (!(mPlaceholder != null ? mPlaceholder.equals(
                item.mPlaceholder) : item.mPlaceholder == null)) {
            return false;
        }

        // True when both media lists are null, or both are equal element by element.
        return !(mMedias != null ? !mMedias.equals(item.mMedias) : item.mMedias != null);

    }

    @Override
    public int hashCode() {
        // Folds the same thirteen fields that equals compares, in a fixed order with the
        // multiplier 31; a null field counts as 0.
        int result = mSubtype != null ? mSubtype.hashCode() : 0;
        result = 31 * result + (mHtml != null ? mHtml.hashCode() : 0);
        result = 31 * result + (mQuote != null ? mQuote.hashCode() : 0);
        result = 31 * result + (mArticleId != null ? mArticleId.hashCode() : 0);
        result = 31 * result + (mUrl != null ? mUrl.hashCode() : 0);
        result = 31 * result + mWidth;
        result = 31 * result + mHeight;
        result = 31 * result + (mPostId != null ? mPostId.hashCode() : 0);
        result = 31 * result + (mPostUrl != null ? mPostUrl.hashCode() : 0);
        result = 31 * result + (mDataUrl != null ? mDataUrl.hashCode() : 0);
        result = 31 * result + (mMediaUrl != null ? mMediaUrl.hashCode() : 0);
        result = 31 * result + (mPlaceholder != null ? mPlaceholder.hashCode() : 0);
        result = 31 * result + (mMedias != null ? mMedias.hashCode() : 0);
        return result;
    }

    @Override
    public int getIntType() {
        // Base codes other than 0 and 40 pass through unchanged, such as 10 for "html" or 30 for
        // "media".
        int intType = super.getIntType();
        if (intType == 0 || intType == 40) {
            if (intType == 40) {
                // With a base code of 40, the subtype picks the code, ignoring case: twitter 50,
                // instagram 60, youtube 70, playbuzz 130. Any other subtype keeps 40.
                if ("twitter".equalsIgnoreCase(mSubtype)) {
                    intType = 50;
                } else if ("instagram".equalsIgnoreCase(mSubtype)) {
                    intType = 60;
                } else if ("youtube".equalsIgnoreCase(mSubtype)) {
                    intType = 70;
                } else if ("playbuzz".equalsIgnoreCase(mSubtype)) {
                    intType = 130;
                } else if ("facebook".equalsIgnoreCase(mSubtype)) {
                    // A Facebook item gets 150 when its URL contains "post.php", and 140 when the
                    // URL is null, empty or any other address. TextUtils.isEmpty treats null as
                    // empty, so contains is only reached on a non-null URL.
                    intType = TextUtils.isEmpty(getUrl()) ? 140 :
                            getUrl().contains("post.php") ? 150 : 140;
                }
            }
        }

        return intType;
    }

    public String getSubtype() {
        return mSubtype;
    }

    public ArrayList<Media> getMedias() {
        return mMedias;
    }

    public String getHtml() {
        return mHtml;
    }

    public String getQuote() {
        return mQuote;
    }

    public String getArticleId() {
        return mArticleId;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getPostId() {
        return mPostId;
    }

    public String getPostUrl() {
        return mPostUrl;
    }

    public String getDataUrl() {
        return mDataUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getMediaUrl() {
        return mMediaUrl;
    }

    public String getPlaceholder() {
        return mPlaceholder;
    }

    /**
     * These setters let parsing code change the type, HTML and media after construction. Since
     * getIntType reads mType, calling setType changes the code it returns.
     */
    public void setType(final String pType) {
        mType = pType;
    }

    public void setHtml(String pHtml) {
        mHtml = pHtml;
    }

    public void setMedias(ArrayList<Media> pMedias) {
        mMedias = pMedias;
    }
}
