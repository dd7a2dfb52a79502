package ru.belrolia.victory75.ui.activity

import aux.Provider
import kotlin.jvm.internal.Lambda
import ru.belrolia.victory75.listener.NewsItemOnClickListener

object NewsItemListenerProvider : Lambda<NewsItemOnClickListener>(0), Provider<NewsItemOnClickListener> {

    /**
     * Every invoke builds a new listener, so instances are never shared.
     */
    override fun invoke(): NewsItemOnClickListener = NewsItemOnClickListener()
}
