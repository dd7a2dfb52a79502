package ru.belrolia.victory75.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.belrolia.victory75.model.news.INewsModel
import ru.belrolia.victory75.repository.news.ICallbackNewsRepository
import ru.belrolia.victory75.repository.news.INewsRepository

/** A ViewModel for a feed's photobook list. */
class NewsViewModel(private val repo: INewsRepository) : ViewModel(), ICallbackNewsRepository {

    private val _news = MutableLiveData<List<INewsModel>>()

    val news: LiveData<List<INewsModel>>
        get() = _news

    fun update(feedId: String) = repo.getNewsModels(feedId, false, this)

    fun nextPage(feedId: String) = repo.getNewsModels(feedId, true, this)

    /* * * * * * * * * ICallbackNewsRepository (main thread) * * * * * * * * */
    override fun onResponse(response: List<Any?>) {
        _news.value = response.filterIsInstance<INewsModel>()
    }

    /** The repository hands the list to keep (the last one of this feed, or none). */
    override fun onFailure(response: List<Any?>, t: Throwable) {
        _news.value = response.filterIsInstance<INewsModel>()
    }
}
