package ru.belrolia.victory75.repository.news

/**
 * Класс для сообщения колбэку об ошибке получения списка новостей.
 */
class ProcessGeneralBundleFailure(private val callback: ICallbackNewsRepository, private val result: List<*>, private val errMess: String){
    operator fun invoke(){
        // Each call builds a new RuntimeException from the message and still passes the result
        // list along.
        callback.onFailure(result, RuntimeException(errMess))
    }
}
