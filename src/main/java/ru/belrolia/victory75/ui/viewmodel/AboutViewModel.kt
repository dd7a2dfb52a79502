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

    /** The repository answers from a worker thread, first without and then with the about page. */
    override fun onResponse(response: IAboutModel) {
        _about.postValue(response)
    }
}
