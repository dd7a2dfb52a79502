package ru.belrolia.victory75.ui.activity

import aux.ClassMapping
import aux.OwnerScope
import aux.Provider
import aux.ViewModelBound
import aux.ViewModelQualifier
import aux.ViewModelResolver
import ru.belrolia.victory75.ui.viewmodel.AboutViewModel
import kotlin.jvm.internal.Lambda

// Lazily resolves the AboutViewModel for the given owner, qualifier and parameters.
class AboutActivityViewModelProvider(
    @JvmField val viewModelStoreOwner: OwnerScope,
    @JvmField val qualifier: ViewModelQualifier?,
    @JvmField val parameters: Provider?
) : Lambda<ViewModelBound>(0), Provider {
    /**
     * Takes no arguments, matching the arity 0 given to Lambda; nothing is cached here, so every
     * call resolves again.
     */
    override operator fun invoke(): ViewModelBound {
        // Null qualifier or parameters are forwarded unchanged.
        return ViewModelResolver.resolveViewModel(viewModelStoreOwner, ClassMapping.toKotlinClass(AboutViewModel::class.java), qualifier, parameters)
    }
}
