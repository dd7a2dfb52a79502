/*
 * Starts Koin once for the app, with the ReaderApp instance as Android context, error-only
 * logging, and the repository, view-model and fragment modules.
 */
package ru.belrolia.reader5.util

import org.koin.android.ext.koin.androidContext
import org.koin.android.logger.AndroidLogger
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.victory75.di.fragmentsModule
import ru.belrolia.victory75.di.repositoriesModule
import ru.belrolia.victory75.di.viewModelsModule

object KoinStarter {
        /**
         * startKoin fails if Koin is already running, so call this only once.
         */
        fun start() = doStartKoin()

        fun doStartKoin() {
            startKoin {
                logger(AndroidLogger(Level.ERROR))
                ReaderApp.getInstance().let {
                    androidContext(it)
                    // Lets fragments declared in fragmentsModule be built through Koin with
                    // injected constructor arguments.
                    fragmentFactory()
                    modules( listOf(
                        repositoriesModule,
                        viewModelsModule,
                        fragmentsModule
                    ))
                }
            }
        }
}
