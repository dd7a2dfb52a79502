package ru.belrolia.victory75.repository.news

/**
 * Класс для передачи полученного списка новостей в колбэк.
 */
class ProcessGeneralBundleResponse(private val callback: ICallbackNewsRepository, private val result: List<*>) {
    operator fun invoke(){
        // The list goes to the callback unchanged, once per invoke call.
        callback.onResponse(result)
    }
}
