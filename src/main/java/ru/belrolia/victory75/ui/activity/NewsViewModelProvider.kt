package ru.belrolia.victory75.ui.activity

import aux.CreationExtras
import aux.OwnerScope
import aux.Provider
import aux.getViewModel
import kotlin.jvm.internal.Lambda
import ru.belrolia.victory75.ui.viewmodel.NewsViewModel

class NewsViewModelProvider(
    private val owner: OwnerScope,
    private val qualifier: CreationExtras?,
    private val parameters: Provider<*>?,
) : Lambda<NewsViewModel>(0), Provider<NewsViewModel> {

    /**
     * Each invoke resolves NewsViewModel for owner, passing qualifier and parameters through; both
     * may be null.
     */
    override fun invoke() = getViewModel(owner, NewsViewModel::class, qualifier, parameters)
}
