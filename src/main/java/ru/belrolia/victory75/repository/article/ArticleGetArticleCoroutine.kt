/*
 * Finds one article by id in the full-article bundle that ArticleHelper returns for a feed, and
 * turns it into an ArticleBundleModel holding one ArticleItemModel per usable image. Every input
 * (feed id, article id, scope, callback) is read from the wrapping ArticleImplGetArticle. The
 * search and the model building run on whatever thread calls run; only the callback is posted to
 * the Main dispatcher through the outer scope. Each call launches exactly one of onFailure or
 * onResponse.
 */
package ru.belrolia.victory75.repository.article

import aux.ArticleHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.belrolia.reader4.data.article.ArticleFull
import ru.belrolia.reader4.data.article.body.BodyItem
import ru.belrolia.victory75.model.article.ArticleBundleModel
import ru.belrolia.victory75.model.article.ArticleItemModel

class ArticleGetArticleCoroutine(private val outer: ArticleImplGetArticle) {
    fun run() {
        val bundle = ArticleHelper.getInstance().getArticlesFull(outer.feedId)

        var articleFull: ArticleFull? = null

        // Case-insensitive lookup of the requested article; stays null when no entry matches
        for (i in 0 until bundle.list.size) if (bundle.list[i] is ArticleFull) {
            val candidate = bundle.list[i] as ArticleFull
            if (outer.articleId.equals(candidate.id, true)) {
                articleFull = candidate
                break
            }
        }

        // A missing article still reports a bundle model, with blank issuer and title, so the
        // callback can tell which id failed.
        if (articleFull == null) {
            val articleBundleModel = ArticleBundleModel(outer.articleId, "", "")
            outer.scope.launch(Dispatchers.Main) {  outer.callback.onFailure(articleBundleModel, RuntimeException("Not found article with id" + outer.articleId)) }
        } else {
            val bodyList = articleFull.body
            // A found article without a body also fails, but its model keeps the issuer and title.
            if (bodyList == null) {
                val articleBundleModel = ArticleBundleModel(
                    outer.articleId,
                    articleFull.issuer,
                    if (articleFull.title != null) articleFull.title else ""
                )
                outer.scope.launch(Dispatchers.Main) {  outer.callback.onFailure(articleBundleModel, RuntimeException("the body of the article with id" + outer.articleId + " is empty")) }
            } else {
                // A null title becomes an empty string, so every item built below shares a
                // non-null title.
                val title = if (articleFull.title != null) articleFull.title else ""
                val articleBundleModel = ArticleBundleModel(outer.articleId, articleFull.issuer, title)
                for (item in bodyList) {
                    if (item is BodyItem) {
                        if (item.medias != null && item.medias.isNotEmpty()) {
                            // Only the first media of a body item is used, and any further medias
                            // in the same item are ignored.
                            val media = item.medias!![0]
                            // Items without a non-empty poster URL are dropped, so a body with no
                            // posters still succeeds with an empty items list.
                            if (media.posterUrl != null && media.posterUrl.isNotEmpty()) {
                                articleBundleModel.items.add(
                                    ArticleItemModel(
                                        outer.articleId,
                                        articleFull.issuer,
                                        title,
                                        media.posterUrl!!,
                                        media.posterWidth,
                                        media.posterHeight,
                                        media.sourceUrl,
                                        media.hiresWidth,
                                        media.hiresHeight,
                                        media.downloadUrl,
                                        media.title,
                                        media.description,
                                        media.copyright
                                    )
                                )
                            }
                        }
                    }
                }
                outer.scope.launch(Dispatchers.Main) { outer.callback.onResponse(articleBundleModel) }
            }
        }
    }

}
