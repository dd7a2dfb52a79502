/*
 * Returns a canned article from FakeDataHelper to the callback after a half-second delay on an IO
 * coroutine, ignoring both ids.
 */
package ru.belrolia.victory75.repository.article

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FakeArticleImpl : IArticleRepository {

    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope's other coroutines.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun getArticle(feedId: String, articleId: String, callback: ICallbackArticleRepository) {
        runBlocking {
            var delayMs = 500L
            // This launch belongs to scope, not runBlocking, so getArticle returns without
            // waiting, and onResult later runs on an IO thread.
            scope.launch(Dispatchers.IO){
                delay(delayMs)
                delayMs += 200

                val fakeArticle = FakeDataHelper.getFakeArticle()
                callback.onResult(fakeArticle)
            }
        }
    }
}
