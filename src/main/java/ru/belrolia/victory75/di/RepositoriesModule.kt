/*
 * Koin module that binds each repository interface to its implementation, so consumers ask Koin
 * for the interface type.
 */
package ru.belrolia.victory75.di

import org.koin.dsl.module
import ru.belrolia.victory75.repository.about.AboutImpl
import ru.belrolia.victory75.repository.about.IAboutRepository
import ru.belrolia.victory75.repository.article.ArticleImpl
import ru.belrolia.victory75.repository.article.IArticleRepository
import ru.belrolia.victory75.repository.dashboard.DashboardImpl
import ru.belrolia.victory75.repository.dashboard.IDashboardRepository
import ru.belrolia.victory75.repository.news.INewsRepository
import ru.belrolia.victory75.repository.news.NewsImpl

/** The real repositories, one of each per process (NewsImpl keeps each feed's next page). */
val repositoriesModule = module {
    // single creates each instance on first request and hands out that same one afterwards. Each
    // is registered under its interface type only, not its Impl class.
    single<IDashboardRepository> { DashboardImpl() }
    single<INewsRepository> { NewsImpl() }
    single<IArticleRepository> { ArticleImpl() }
    single<IAboutRepository> { AboutImpl() }
}
