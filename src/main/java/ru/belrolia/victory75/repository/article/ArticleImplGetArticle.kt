package ru.belrolia.victory75.repository.article

import kotlinx.coroutines.CoroutineScope

/** One article request of ArticleImpl: what ArticleGetArticleCoroutine reads and whom it tells. */
class ArticleImplGetArticle(
    val feedId: String,
    val articleId: String,
    val callback: ICallbackArticleRepository,
    val scope: CoroutineScope,
)
