package ru.belrolia.victory75.repository.article

import ru.belrolia.victory75.model.article.ArticleBundleModel

/** Told the article's photos (onResponse on the main thread, onResult from the fake on a worker), or the error. */
interface ICallbackArticleRepository {
    fun onResponse(response: ArticleBundleModel)
    fun onFailure(response: ArticleBundleModel, t: Throwable)
    fun onResult(response: ArticleBundleModel)
}
