package ru.belrolia.victory75.repository.article

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ArticleImpl : IArticleRepository {

    /**
     * SupervisorJob keeps one failed request from cancelling the scope and the requests launched
     * after it.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    override fun getArticle(feedId: String, articleId: String, callback: ICallbackArticleRepository) {
        scope.launch {
            scope.launch(Dispatchers.IO) {
                // The photos come from the feed's cached full articles; callbacks run on the main thread.
                ArticleGetArticleCoroutine(ArticleImplGetArticle(feedId, articleId, callback, scope)).run()
            }
        }
    }

}
