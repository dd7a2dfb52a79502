/*
 * Event whose public mArticle field is assigned after construction and read through getArticle.
 */
package ru.belrolia.reader4.event;

import ru.belrolia.reader4.data.article.ArticleFull;

public class FullArticleEvent extends BaseEvent {

    public ArticleFull mArticle;

    public ArticleFull getArticle() {
        return mArticle;
    }

}
