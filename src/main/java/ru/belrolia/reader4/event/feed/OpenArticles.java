/*
 * Requests that an article be opened by its id, optionally with a parent-source code.
 */
package ru.belrolia.reader4.event.feed;

import ru.belrolia.reader4.event.BaseEvent;

public class OpenArticles extends BaseEvent {
    public final String mArticleId;
    /**
     * This field is not final; it stays 0 when the one-argument constructor is used.
     */
    public int mArticleParentSource;

    public OpenArticles(String articleId){
        this.mArticleId = articleId;
    }

    public OpenArticles(String articleId, int mArticleParentSource) {
        // Delegates to the one-argument constructor, because the final id can only be assigned
        // once.
        this(articleId);
        this.mArticleParentSource = mArticleParentSource;
    }

    public String getArticleId(){
        return mArticleId;
    }

    public int getArticleParentSource() {
        return mArticleParentSource;
    }
}
