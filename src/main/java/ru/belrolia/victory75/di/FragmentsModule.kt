/*
 * Declares a Koin module whose factory definitions build a new fragment instance on every request.
 */
package ru.belrolia.victory75.di

import org.koin.dsl.module
import ru.belrolia.victory75.ui.fragment.VictoryArticleFragment
import ru.belrolia.victory75.ui.fragment.VictoryFullscreenFragment

val fragmentsModule = module {
    factory { VictoryArticleFragment() }

    factory { VictoryFullscreenFragment() }
}
