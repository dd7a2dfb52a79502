/*
 * Loads article lists for a feed's blocks over the network, saves each successful response through
 * updateBlock, then gathers the short articles of every "articles" block into one ArticleBundle
 * for processGeneralBundle. The feed comes from FeedStore, and a non-empty article source is
 * required before any URL is built. For a next page, the pagination entry for the feed is read
 * under the mutex, the matching block is found and only that block's next page is fetched, but the
 * bundle is still built from all blocks. Each failure is posted to callback.onFailure on the Main
 * dispatcher and ends the call.
 */
package ru.belrolia.victory75.repository.news

import android.text.TextUtils
import aux.FeedStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.ArticleBundle
import ru.belrolia.reader4.data.hs.Block
import ru.belrolia.reader4.util.network.NetworkHelper
import ru.belrolia.reader4.util.network.NetworkWrapper
import ru.belrolia.reader4.util.network.WebUtil

/**
 * [loadNewsModels] тут происходит непосредственно загрузка данных.
 * Верхнеуровнево алгоритм такой:
 * ЕСЛИ это не пагинация
 *      ДЛЯ КАЖДОГО блока в ленте со статьями
 *              загуржаем список статей для блока
 *              сохраняем результат в ArticleBundle
 * ИНАЧЕ (это пагинация)
 *  ищем блок по которому нам нужно подгрузить данные (берем complex id из пагинации),
 *  если не находим то ошибка
 *  загружаем следующую страницу блока
 *  собираем статьи всех блоков ленты в ArticleBundle
 * ВОЗВРАЩАЕМ загруженное
 */
internal suspend fun NewsImpl.loadNewsModels(
    feedId: String,
    pIsNextPage: Boolean,
    callback: ICallbackNewsRepository
) {

    // When the feed is not found, the handshake is loaded and the lookup is repeated once; a
    // second null reports failure.
    val feed = FeedStore.findFeed(feedId) ?: run {
        FeedStore.loadHandshake()
        FeedStore.findFeed(feedId)
    } ?: run {
        scope.launch(Dispatchers.Main) {
            callback.onFailure(
                ArrayList(),
                RuntimeException("the feed with id:[$feedId] wasn't found")
            )
        }
        // This return leaves loadNewsModels itself, not just the run block, while the launched
        // coroutine delivers onFailure separately.
        return
    }
    // Every URL builder below needs this value, so the later articleSource!! calls depend on this
    // emptiness check having passed.
    val articleSource: String? = FeedStore.getEngageyaPubId(40)
    if (TextUtils.isEmpty(articleSource)) {

        scope.launch(Dispatchers.Main) {
            callback.onFailure(
                ArrayList(),
                RuntimeException("an article source is empty")
            )
        }
        return
    }
    // The user agent is computed once and reused for every request in either branch.
    val userAgent = WebUtil.getCheckedUserAgentValue(
        ApiEngineHelper.libraryNames().getUserAgent(ReaderApp.getInstance())
    )

    var address: String? = null

    if (pIsNextPage) {
        var complexId: String? = null

        //достаем из пагинации данные, по которым будет найден блок (complexId)
        mutex.withLock {

            // Reading under the mutex keeps address and complexId from the same pagination entry;
            // a missing entry leaves both null.
            val nextPageItem = nextPageItems[feedId]
            if (nextPageItem != null) {
                address =
                    ApiEngineHelper.dutyHelperToken().buildNextPageBlockUrl(
                        articleSource!!,
                        nextPageItem.complexId
                    )
                complexId = nextPageItem.complexId
            }
        }

        // The last result is passed back only when it belongs to this same feed, so the caller can
        // keep its previous articles; any other feed gets an empty list.
        if (complexId.isNullOrEmpty()) {

            scope.launch(Dispatchers.Main) {
                callback.onFailure(
                    if (lastFeedId == feedId && lastResult != null) lastResult!! else ArrayList(),
                    RuntimeException("no complex  id")
                )
            }
            return
        }

        //пробуем найти блок ленты (берется последний совпавший)
        var block: Block? = null
        // The loop does not break, so with duplicate complex ids the last match is kept; null
        // entries are skipped and the comparison ignores case.
        for (t in feed.blocks) {
            if (t != null && complexId.equals(t.complexId, true)) {
                block = t
            }
        }
        if (block == null) {

            scope.launch(Dispatchers.Main) {
                callback.onFailure(
                    if (lastFeedId == feedId && lastResult != null) lastResult!! else ArrayList(),
                    RuntimeException("no complex  id")
                )
            }

            return
        }
        // The address was set together with the complex id, but the URL builder may still return
        // an empty string.
        if (TextUtils.isEmpty(address)) {

            scope.launch(Dispatchers.Main) {
                callback.onFailure(
                    if (lastFeedId == feedId && lastResult != null) lastResult!! else ArrayList(),
                    RuntimeException("no complex  id")
                )
            }
            return
        }

        val request = NetworkWrapper.getArticlesResult(address!!, userAgent)
        // A failed response skips updateBlock without reporting an error, and the bundle is still
        // built; 3 is passed as the page counter here.
        if (NetworkHelper.isSuccessful(request.responseCode)) {
            ApiEngineHelper.getFavoriteCount().updateBlock(
                block.complexId,
                block.sectionId,
                block.feedId,
                block.id,
                block.intSortBy,
                block.getSortDir(),
                block.limit,
                block.title,
                request.result,
                3
            )
        }

        //загружаемые данные по пагинации
        val bundle = ArticleBundle(feedId)
        // All article blocks are collected, not only the paged one, so the caller receives the
        // whole feed again.
        for (b in feed.blocks) {
            //перебираем блоки
            if (!"articles".equals(b.contentType, true)) {
                continue
            }
            val externalBundle = ApiEngineHelper.getInstance().loadShortExternalArticles(b.complexId)


            // Null or empty results are skipped, so a block without articles adds nothing.
            if (externalBundle != null && externalBundle.list != null && !externalBundle.list.isEmpty()) {
                bundle.list.addAll(externalBundle.list)
            }
        }

        processGeneralBundle(bundle, callback, feedId)

        return

    } else {

        val bundle = ArticleBundle(feedId)//сборник данных, куда будем складывать результат загрузки

        feed.blocks.forEach { block: Block ->


            if (!"articles".equals(block.contentType, true))
                // Only blocks whose content type is "articles" (case-insensitive) are requested;
                // the others are skipped entirely.
                return@forEach

            var content: String // переменная для сохранения загруженных данных
            run {
                //загуржаем список статей для блока
                val feedEngage = ApiEngineHelper.dutyHelperToken()
                // The update URL is built from the complex id first; if that gives an empty
                // string, a URL is prepared from the block's query names and values.
                address = feedEngage.buildUpdateBlockUrl(
                    articleSource!!,
                    block.complexId
                )

                if (TextUtils.isEmpty(address)) {
                    val queryArgs = block.dataUrlQueryArgs
                    address = feedEngage.getPreparedUrl(
                        articleSource,
                        queryArgs.names,
                        queryArgs.values
                    )
                }
                val request = NetworkWrapper.getArticlesResult(address!!, userAgent)
                // On failure, content stays unset and updateBlock is skipped, but the block's
                // articles are still read below.
                if (NetworkHelper.isSuccessful(request.responseCode)) {
                    content = request.result
                    // pIsNextPage is false in this branch, so 1 is passed, against 3 in the
                    // pagination branch.
                    val pageCounter = if (pIsNextPage) 3 else 1
                    ApiEngineHelper.getFavoriteCount().updateBlock(
                        block.complexId,
                        block.sectionId,
                        block.feedId,
                        block.id,
                        block.intSortBy,
                        block.getSortDir(),
                        block.limit,
                        block.title,
                        content,
                        pageCounter
                    )
                }
            }

            //содержимое ленты по блоку
            val source =
                ApiEngineHelper.getInstance().loadShortExternalArticles(block.complexId)

            if (source != null && source.list != null && !source.list.isEmpty()) {
                //добавляем данные в сборник
                bundle.list.addAll(source.list)
            }
        }
        // The bundle is handed over even if no block added articles.
        processGeneralBundle(bundle, callback, feedId)

        return
    }

}
