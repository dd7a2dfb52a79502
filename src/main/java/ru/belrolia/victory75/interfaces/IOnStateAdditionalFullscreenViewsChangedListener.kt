package ru.belrolia.victory75.interfaces

/** Told to toggle the bars shown over a fullscreen photo. */
interface IOnStateAdditionalFullscreenViewsChangedListener {
    fun onStateAdditionalFullscreenViewsChanged()
}
