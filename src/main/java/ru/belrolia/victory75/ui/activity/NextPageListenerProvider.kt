/*
 * Builds a NextPageClickListener bound to this provider, through which the listener reaches the
 * NewsActivity.
 */
package ru.belrolia.victory75.ui.activity

import kotlin.jvm.internal.Lambda

class NextPageListenerProvider(
    val activity: NewsActivity,
): Lambda<NextPageClickListener>(0), () -> NextPageClickListener {

    override fun invoke(): NextPageClickListener = NextPageClickListener(this)
}
