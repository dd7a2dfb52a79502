/*
 * Carries a list of articles with the feed, block and section ids it belongs to and a next-page
 * flag; extending BaseEvent lets it be passed wherever a BaseEvent is expected. Both constructors
 * start with an empty list, so getList returns null only after setList(null).
 */
package ru.belrolia.reader4.data.article;

import java.io.Serializable;
import java.util.ArrayList;

import ru.belrolia.reader4.event.BaseEvent;

public class ArticleBundle extends BaseEvent implements Serializable {

    public String mBlockId;
    public String mFeedId;
    public boolean isNextPage;

    public String getBlockId() {
        return mBlockId;
    }

    public String getFeedId() {
        return mFeedId;
    }

    public String getSectionId() {
        return mSectionId;
    }

    public String mSectionId;

    public ArrayList<IArticle> mList;

    public ArrayList<IArticle> getList() {
        return mList;
    }

    public boolean isNextPage() {
        return isNextPage;
    }

    public void setFeedId(String id) {
        mFeedId = id;
    }

    public void setList(ArrayList<IArticle> list) {
        // Stores the given reference as is, replacing the list made by the constructor.
        mList = list;
    }


    public void setNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }

    public ArticleBundle() {
        mList = new ArrayList<>();
    }

    public ArticleBundle(String feedId) {
        mFeedId = feedId;
        mList = new ArrayList<>();
    }

    @Override
    public String toString() {
        // Reports the list size or "is null", then appends BaseEvent's own toString.
        return "section:" + mSectionId + ", " + "feed:" + mFeedId + ", block:" + mBlockId + ", "
                + "list " + (mList != null ? " size:" + mList.size() : "is null") + super.toString();
    }

}
