package common

/** Hands over one result. */
fun interface AdResponse<T> {
    fun onResponse(response: T)
}
