/*
 * Wraps NewsImpl's news loading and its outcome reports as functions and suspend blocks. The
 * loader block starts the load on the repository's scope and returns its Job. The notify builders
 * each send one outcome to the callback: an empty feed, a failure with the list to keep, or the
 * news list.
 */
package ru.belrolia.victory75.repository.news

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** The block NewsImpl.getNewsModels runs: it starts the load on the repository's scope and returns. */
internal fun newsModelsLoader(
    impl: NewsImpl,
    feedId: String,
    callback: ICallbackNewsRepository,
    pIsNextPage: Boolean,
): suspend CoroutineScope.() -> Job = { impl.launchNewsModels(feedId, callback, pIsNextPage) }

/**
 * Runs the load in the caller's coroutine rather than launching a new one.
 */
internal suspend fun getNewsModelsInner(
    impl: NewsImpl,
    feedId: String,
    callback: ICallbackNewsRepository,
    pIsNextPage: Boolean,
) = impl.loadNewsModels(feedId, pIsNextPage, callback)

/**
 * An empty feed is reported as a failure with the given message.
 */
internal fun notifyEmptyFeed(callback: ICallbackNewsRepository, errMess: String): suspend CoroutineScope.() -> Unit =
    { notifyBundleFailure(callback, errMess) }

/**
 * Builds the failure handler and runs it at once, so the callback gets the list to keep with the
 * error.
 */
internal fun notifyNoNewsModels(callback: ICallbackNewsRepository, result: List<*>, errMess: String): suspend CoroutineScope.() -> Unit =
    { ProcessGeneralBundleFailure(callback, result, errMess)() }

/**
 * Builds the response handler and runs it at once, giving the callback the loaded list.
 */
internal fun notifyNewsModels(callback: ICallbackNewsRepository, result: List<*>): suspend CoroutineScope.() -> Unit =
    { ProcessGeneralBundleResponse(callback, result)() }
