package ru.belrolia.victory75.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.belrolia.victory75.model.about.IAboutModel
import ru.belrolia.victory75.repository.about.IAboutRepository
import ru.belrolia.victory75.repository.about.ICallbackAboutRepository

/** A ViewModel for the About screen. */
class AboutViewModel(private val repo: IAboutRepository) : ViewModel(), ICallbackAboutRepository {

    private val _about = MutableLiveData<IAboutModel>()

    val about: LiveData<IAboutModel>
        get() = _about

    fun update() = repo.getAboutModel(this)

    private var pageLoaded = false

    /**
     * The repository answers from worker threads, one answer without and one with the about page, in no fixed order;
     * once the page is loaded an answer without it is dropped.
     */
    @Synchronized
    override fun onResponse(response: IAboutModel) {
        if (pageLoaded && response.htmlData == null) return
        pageLoaded = response.htmlData != null
        _about.postValue(response)
    }
}
