/*
 * Holds the first block of an article body, with type string "headline" and view type 330. Its
 * title, id, issuer, cover Media and url are all public and mutable. Only the title and cover have
 * getters.
 */
package ru.belrolia.reader4.data.article.body;

import ru.belrolia.reader4.data.article.Media;

/**
 * The article's headline: its title and cover photo, shown first in the body.
 */
public class HeadlineBodyItem extends BaseBodyItem {

    public String mTitle;
    public String mId;
    public String mIssuer;
    public Media mCover;
    public String mUrl;

    public HeadlineBodyItem(String title, String id, String issuer, Media cover, String url) {
        mType = "headline";
        mTitle = title;
        mId = id;
        mIssuer = issuer;
        mCover = cover;
        mUrl = url;
    }

    public String getTitle() {
        return mTitle;
    }

    public Media getCover() {
        return mCover;
    }

    @Override
    public int getIntType() {
        return 330;
    }
}
