package ru.belrolia.victory75.repository.news

/** Reports a bundle-processing error to the callback with an empty list. */
fun notifyBundleFailure(callback: ICallbackNewsRepository, errMess: String) {
    // A new list each call; only the message survives, no original cause.
    callback.onFailure(ArrayList(), RuntimeException(errMess))
}
