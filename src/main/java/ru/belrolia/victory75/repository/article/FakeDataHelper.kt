/*
 * Gives the article that fetchArticle builds as a plain suspend result, by waiting on its
 * callback.
 */
package ru.belrolia.victory75.repository.article

import common.AdResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref
import ru.belrolia.victory75.model.article.ArticleBundleModel

object FakeDataHelper {
    /** The fixed photobook that fetchArticle builds, without its delay. */
    suspend fun getFakeArticle(): ArticleBundleModel = coroutineScope {
        // Bridges the callback to the suspend call: the AdResponse callback completes this
        // deferred and await suspends until then.
        val result = CompletableDeferred<ArticleBundleModel>()
        fetchArticle(this, Ref.LongRef(), AdResponse { result.complete(it) })
        // Since coroutineScope waits for its children, work fetchArticle starts in this scope ends
        // before the function returns.
        result.await()
    }
}
