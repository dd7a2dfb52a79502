/*
 * Declares a Koin module that builds four screen view models, each given a repository interface
 * resolved from the same container, so it must be loaded with a module that binds those
 * interfaces.
 */
package ru.belrolia.victory75.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.belrolia.victory75.repository.about.IAboutRepository
import ru.belrolia.victory75.repository.article.IArticleRepository
import ru.belrolia.victory75.repository.dashboard.IDashboardRepository
import ru.belrolia.victory75.repository.news.INewsRepository
import ru.belrolia.victory75.ui.viewmodel.AboutViewModel
import ru.belrolia.victory75.ui.viewmodel.ArticleViewModel
import ru.belrolia.victory75.ui.viewmodel.DashboardViewModel
import ru.belrolia.victory75.ui.viewmodel.NewsViewModel

val viewModelsModule =
    module {
        // Each viewModel definition builds an instance when a screen first requests it; get fails
        // at that moment if its repository type has no binding.
        viewModel {
            DashboardViewModel(
                get<IDashboardRepository>()
            )
        }

        viewModel {
            NewsViewModel(
                get<INewsRepository>()
            )
        }

        viewModel {
            ArticleViewModel(
                get<IArticleRepository>()
            )
        }

        viewModel {
            AboutViewModel(
                get<IAboutRepository>()
            )
        }
    }
