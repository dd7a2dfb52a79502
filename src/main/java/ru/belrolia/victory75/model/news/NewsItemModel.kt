package ru.belrolia.victory75.model.news

/** A photobook card of a feed: article id, feed id, cover image URL and title. */
data class NewsItemModel(
    val id: String?,
    val feedId: String,
    val image: String?,
    val title: String?,
) : INewsModel
