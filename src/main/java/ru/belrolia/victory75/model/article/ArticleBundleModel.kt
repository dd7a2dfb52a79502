package ru.belrolia.victory75.model.article

import java.io.Serializable

/** A photobook article with its photos, in body order. */
data class ArticleBundleModel(
    val articleId: String,
    val issuer: String?,
    val title: String?,
) : Serializable {
    val items = ArrayList<IArticleModel>()
}
