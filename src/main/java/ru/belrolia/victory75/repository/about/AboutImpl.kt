/*
 * Builds the data for an about screen on a background dispatcher and hands it to a callback in up
 * to two steps. getAboutModel assembles an identifier text, a version label and an optional
 * privacy link, then delivers a first AboutModel at once. It then loads a page over the network.
 * When that yields non-empty text, it delivers a second AboutModel that also carries the wrapped
 * HTML. Each delivery runs in its own IO coroutine, so the callback is not called on the caller's
 * thread.
 */
package ru.belrolia.victory75.repository.about

import android.text.TextUtils
import aux.AndroidUtils
import aux.FeedStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.util.network.NetworkWrapper
import ru.belrolia.reader4.util.network.WebUtil
import ru.belrolia.victory75.R
import ru.belrolia.victory75.model.about.AboutModel

class AboutImpl : IAboutRepository {
    private val job = Job()
    /**
     * All coroutines started by this repository share this job, across every call.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun getAboutModel(callback: ICallbackAboutRepository) {
        // The launched coroutine belongs to the class scope, not to runBlocking, so runBlocking
        // does not wait for it and the call returns once the work is started.
        runBlocking {
            scope.launch(Dispatchers.Default) {
                val androidId = AndroidUtils.generateUuid()
                val versionApp =
                    "\u0412\u0435\u0440\u0441\u0438\u044f ${AndroidUtils.getVersionLabel(ReaderApp.getInstance())}"
                val fullAndroidId: String =
                    "Уникальный идентификатор приложения: ${androidId} \n\nРазработано «Пример Медиа»\nПриложение, дизайн и содержание — Пример Медиа.\n© 2020. Все права защищены"


                val mPrivacyUrl = FeedStore.getPageUrl(90)
                val privacyTitle = ReaderApp.getInstance().getString(R.string.settings_privacy_title)
                // A missing URL leaves the privacy field null instead of building an empty link.
                val privacy = if (mPrivacyUrl != null) {
                    "<a href=\"$mPrivacyUrl\">$privacyTitle</a>"
                } else {
                    null
                }

                // First answer without the about page, the full one follows once the page is loaded
                val response = AboutModel(fullAndroidId, versionApp, privacy)
                scope.launch(Dispatchers.IO) {
                    callback.onResponse(response)
                }

                val aboutPageUrl: String? = FeedStore.getPageUrl(70)
                var html: String? = null
                if (aboutPageUrl != null) {
                    try {
                        val userId: String? = ApiEngineHelper.dutyHelperToken()
                            .getUserAgent(ReaderApp.getInstance())
                        val userAgent: String = WebUtil.getCheckedUserAgentValue(userId)
                        val networkResult = NetworkWrapper.getNetworkResult(
                            aboutPageUrl,
                            userAgent,
                            null
                        )
                        // An empty or null result leaves html null, so no second response is sent.
                        if (!TextUtils.isEmpty(networkResult.result)) {
                            html =
                                "<html><head><meta charset=\"utf-8\"><style> h1 { display: none }  body { margin: 0px;   color: #000000; word-wrap: break-word; } a { color: #ca4d35; } h1.title { text-align: center;  }</style></head><body>" + networkResult.result + "</body></html>"
                        }
                    } catch (e: Exception) {
                    }
                }
                // An exception during the fetch also reaches here with html null, so the callback
                // then gets only the first response.
                if (html != null) {
                    val fullResponse = AboutModel(fullAndroidId, versionApp, privacy, html)
                    scope.launch(Dispatchers.IO) {
                        callback.onResponse(fullResponse)
                    }
                }
            }
        }
    }
}
