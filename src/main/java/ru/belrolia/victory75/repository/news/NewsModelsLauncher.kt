/*
 * Runs getNewsModelsInner for one feed on the IO dispatcher in the NewsImpl scope, returning the
 * Job without waiting.
 */
package ru.belrolia.victory75.repository.news

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun NewsImpl.launchNewsModels(
    feedId: String,
    callback: ICallbackNewsRepository,
    pIsNextPage: Boolean,
): Job = scope.launch(Dispatchers.IO) {
    // Inside launch, plain this is the coroutine scope, so the receiver needs its label.
    getNewsModelsInner(this@launchNewsModels, feedId, callback, pIsNextPage)
}
