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
                val classicsApi = RetrofitHelper.getClassicsApi()
                var l: ArticleResponce?
                try {
                    l = classicsApi.getArticle(feedId, articleId)
                } catch (e: Exception) {
                    // A failed load is not reported to the callback.
                    return@launch
                }
                // The callback runs on an IO worker thread, not the main thread.
                callback.resultArticle(l)
            }
        }
    }

}
