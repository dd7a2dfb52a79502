/*
 * Holds one photobook article and its loading state for the article screen. Update marks the state
 * as loading and asks the repository. Answers on the main thread set the values at once. The
 * answer from a worker posts them instead.
 */
package ru.belrolia.victory75.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.belrolia.victory75.model.article.ArticleBundleModel
import ru.belrolia.victory75.model.general.LoadingState
import ru.belrolia.victory75.repository.article.IArticleRepository
import ru.belrolia.victory75.repository.article.ICallbackArticleRepository

/** A ViewModel for one photobook article. */
class ArticleViewModel(private val repo: IArticleRepository) : ViewModel(), ICallbackArticleRepository {

    private val _loadingState = MutableLiveData<LoadingState>()
    private val _news = MutableLiveData<ArticleBundleModel>()

    val loadingState: LiveData<LoadingState>
        get() = _loadingState

    val news: LiveData<ArticleBundleModel>
        get() = _news

    fun update(feedId: String, articleId: String) {
        // Set on the main thread, so update must be called from it.
        _loadingState.value = LoadingState.LOADING
        // The result comes back through one of the three callbacks below.
        repo.getArticle(feedId, articleId, this)
    }

    /* * * * * * * * * ICallbackArticleRepository * * * * * * * * */
    override fun onResponse(response: ArticleBundleModel) {
        // News is set before the state turns loaded, so observers of the state find the article
        // already there.
        _news.value = response
        _loadingState.value = LoadingState.LOADED
    }

    override fun onFailure(response: ArticleBundleModel, t: Throwable) {
        // The last article is kept; only the state changes. The message is null when the throwable
        // has none.
        _loadingState.value = LoadingState.error(t.message)
    }

    /** Comes from a worker thread. */
    override fun onResult(response: ArticleBundleModel) {
        // postValue is used because setting the value from a worker is not allowed.
        _news.postValue(response)
        _loadingState.postValue(LoadingState.LOADED)
    }
}
