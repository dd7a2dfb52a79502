package ru.belrolia.victory75.interfaces

/** Told the title, description and copyright of the photo now shown. */
interface IOnTextInfoChangedListener {
    fun onTextInfoChanged(title: String?, desc: String?, copyright: String?)
}
