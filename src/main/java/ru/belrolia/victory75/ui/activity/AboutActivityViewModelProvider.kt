/*
 * Wraps a Koin view-model lookup as a no-argument function, so callers can keep it and run the
 * lookup later, with the same owner, qualifier and parameter supplier on every call.
 */
package ru.belrolia.victory75.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import ru.belrolia.victory75.ui.viewmodel.AboutViewModel
import kotlin.jvm.internal.Lambda

// Lazily resolves the AboutViewModel for the given owner, qualifier and parameters.
class AboutActivityViewModelProvider(
    @JvmField val viewModelStoreOwner: ViewModelStoreOwner,
    @JvmField val qualifier: Qualifier?,
    @JvmField val parameters: (() -> DefinitionParameters)?
) : Lambda<ViewModel>(0), () -> ViewModel {
    override operator fun invoke(): ViewModel {
        // The supplier is passed uncalled, and the instance is scoped to the owner's
        // ViewModelStore.
        return viewModelStoreOwner.getViewModel(qualifier, clazz = AboutViewModel::class, parameters = parameters)
    }
}
