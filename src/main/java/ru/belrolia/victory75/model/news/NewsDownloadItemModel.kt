package ru.belrolia.victory75.model.news

/** The "load more" row at the end of a feed page; id is the hash of the page item it stands for. */
data class NewsDownloadItemModel(val feedId: String, val id: Int) : INewsModel
