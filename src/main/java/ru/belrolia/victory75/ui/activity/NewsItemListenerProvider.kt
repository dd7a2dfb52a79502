/*
 * Supplies a new NewsItemOnClickListener each time it is invoked, as a zero-argument function
 * object.
 */
package ru.belrolia.victory75.ui.activity

import kotlin.jvm.internal.Lambda
import ru.belrolia.victory75.listener.NewsItemOnClickListener

object NewsItemListenerProvider : Lambda<NewsItemOnClickListener>(0), () -> NewsItemOnClickListener {

    override fun invoke(): NewsItemOnClickListener = NewsItemOnClickListener()
}
