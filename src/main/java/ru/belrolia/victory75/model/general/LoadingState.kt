package ru.belrolia.victory75.model.general

/** State of a screen's loading: running, finished, or failed with a message. */
data class LoadingState(val status: Status, val msg: String? = null) {
    enum class Status { RUNNING, SUCCESS, FAILED }

    companion object {
        val LOADED = LoadingState(Status.SUCCESS)
        val LOADING = LoadingState(Status.RUNNING)
        fun error(msg: String?) = LoadingState(Status.FAILED, msg)
    }
}
