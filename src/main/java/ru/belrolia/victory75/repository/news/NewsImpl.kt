/*
 * Turns an article bundle for a feed into news models and reports them to a callback on the main
 * thread. getNewsModels holds the calling thread while the loader built by newsModelsLoader runs.
 * processGeneralBundle keeps photobook articles that have an id, a title and a poster URL, and
 * stores NextPageItem entries per feed under the mutex. Only a non-empty result is cached,
 * together with its feed id.
 */
package ru.belrolia.victory75.repository.news

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.belrolia.reader4.data.article.ArticleBundle
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.IArticle
import ru.belrolia.reader4.data.article.NextPageItem
import ru.belrolia.victory75.model.news.INewsModel
import ru.belrolia.victory75.model.news.NewsDownloadItemModel
import ru.belrolia.victory75.model.news.NewsItemModel

class NewsImpl : INewsRepository {

    /**
     * Parent of every coroutine launched from scope, so cancelling it cancels pending callback
     * notifications.
     */
    val job = Job()
    val scope = CoroutineScope(Dispatchers.IO + job)

    var lastResult: List<INewsModel>? = null
    var lastFeedId: String? = null
    internal val mutex = Mutex()
    /**
     * Keyed by feed id, holding one NextPageItem per feed; a newer item replaces the older one.
     */
    internal val nextPageItems:HashMap<String, NextPageItem> = HashMap()

    override fun getNewsModels(feedId: String, pIsNextPage: Boolean, callback: ICallbackNewsRepository) {
        // Initiate the flow
        runBlocking(block = newsModelsLoader(this, feedId, callback, pIsNextPage))
    }

    internal suspend fun processGeneralBundle(
        generalBundle: ArticleBundle,
        callback: ICallbackNewsRepository,
        feedId: String
    ) {
        val list = ArrayList<INewsModel>()
        if(generalBundle.list.isEmpty()) {
            val errorText = "No articles for the feed with id: $feedId"
            scope.launch(Dispatchers.Main, block = notifyEmptyFeed(callback, errorText))
        } else {
            for (article in generalBundle.list) {
                if (article is NextPageItem) {
                    mutex.withLock {
                        nextPageItems[feedId] = article
                    }
                    // The download row is identified by the feed id plus the hashCode of the
                    // NextPageItem.
                    list.add(
                        NewsDownloadItemModel(feedId, article.hashCode())
                    )
                } else if (article is ArticleShort
                    && article.articleType == ArticleShort.ArticleType.PHOTOBOOK
                    && !article.id.isNullOrEmpty()
                    && !article.title.isNullOrEmpty()
                    && article.cover != null
                    && !article.cover!!.posterUrl.isNullOrEmpty() ) {
                    list.add(
                        NewsItemModel(
                            article.id,
                            feedId,
                            article.cover!!.posterUrl,
                            article.title
                        )
                    )
                }
            }
            // The list is never null here; this branch means every article was filtered out.
            if (list.isNullOrEmpty()) {
                val errorText = "No NewsItemModel from the feed with id: $feedId"
                scope.launch(Dispatchers.Main, block = notifyNoNewsModels(callback, list, errorText))
            } else {
                // The cache changes only on success, so an empty feed keeps the previous result.
                lastResult = list
                lastFeedId = feedId
                scope.launch(Dispatchers.Main, block = notifyNewsModels(callback, list))
            }
        }
    }
}
