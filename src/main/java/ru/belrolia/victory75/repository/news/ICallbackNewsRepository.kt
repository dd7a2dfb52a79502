package ru.belrolia.victory75.repository.news

/** Called on the main thread with a feed's news models, or with a fallback list and the error. */
interface ICallbackNewsRepository {
    fun onResponse(response: List<Any?>)
    fun onFailure(response: List<Any?>, t: Throwable)
}
