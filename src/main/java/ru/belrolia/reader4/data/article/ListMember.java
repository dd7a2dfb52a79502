/*
 * Serializable record of an item's list membership: an id, a type, titles, groups, a sort key and
 * two main flags, read through getters. It has no equals or hashCode of its own, so two instances
 * compare by identity only.
 */
package ru.belrolia.reader4.data.article;

import java.io.Serializable;

public class ListMember implements Serializable {

    public String mId;
    public String mType;
    public String mTitle;
    public String mSubtitle;
    public String mGroup;
    public String mSubgroup;
    public String mArticleToListSortkey;
    /**
     * These primitive flags default to false when never set.
     */
    public boolean mArticleToListIsMain;
    public boolean mListToArticleIsMain;

    public String getArticleToListSortkey() {
        return mArticleToListSortkey;
    }

    public boolean isArticleToListIsMain() {
        return mArticleToListIsMain;
    }

    public boolean isListToArticleIsMain() {
        return mListToArticleIsMain;
    }

    public String getGroup() {
        return mGroup;
    }

    public String getId() {
        return mId;
    }

    public String getSubgroup() {
        return mSubgroup;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }
}
