/*
 * Resolves the NewsViewModel through Koin only when invoked, scoped to the given
 * ViewModelStoreOwner.
 */
package ru.belrolia.victory75.ui.activity

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import ru.belrolia.victory75.ui.viewmodel.NewsViewModel

class NewsViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : Lambda<NewsViewModel>(0), () -> NewsViewModel {

    /**
     * Qualifier and parameters may be null; both are handed to Koin's getViewModel, which uses
     * them to pick the definition and supply its construction arguments.
     */
    override fun invoke() = owner.getViewModel(qualifier, clazz = NewsViewModel::class, parameters = parameters)
}
