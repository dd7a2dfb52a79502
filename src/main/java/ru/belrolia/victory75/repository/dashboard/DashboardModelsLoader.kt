/*
 * Builds the dashboard's item list and hands it to the request's callback. load() first makes sure
 * a handshake exists, using the stored one, a loaded one, or a freshly requested one. It then
 * reads every feed from FeedStore. Each outcome, success or failure, is posted to the Main
 * dispatcher in request.impl.scope, while the FeedStore work runs on the calling thread.
 */
package ru.belrolia.victory75.repository.dashboard

import aux.FeedStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.hs.Feed
import ru.belrolia.victory75.R
import ru.belrolia.victory75.enums.DashboardItemType
import ru.belrolia.victory75.model.dashboard.DashboardItemModel
import ru.belrolia.victory75.model.dashboard.DashboardSpaceItemModel
import ru.belrolia.victory75.model.dashboard.IDashboardModel

internal class DashboardModelsLoader(private val request: DashboardModelsRequest) {

    fun load() {
        ReaderApp.getInstance().checkAppVersion()

        // Use the stored handshake if there is one; otherwise, or when forced, request a new one
        var handshakeAvail = FeedStore.hasHandshake()
        if (!handshakeAvail) {
            FeedStore.loadHandshake()
            handshakeAvail = FeedStore.hasHandshake()
        }
        // A forced request asks for a new handshake even when one was already loaded, and the next
        // hasHandshake check decides whether it worked.
        if (!handshakeAvail || request.isForced) {
            FeedStore.requestHandshake()
            handshakeAvail = FeedStore.hasHandshake()
        }

        // Returning here keeps the feed step from running without a handshake, and the failure is
        // reported only once.
        if (!handshakeAvail) {
            request.impl.scope.launch(context = Dispatchers.Main) {
                request.callback.onFailure(
                    request.impl.failResult,
                    RuntimeException("Что-то пошло не так :("),
                )
            }
            return
        }

        val feeds: ArrayList<Feed> = FeedStore.getAllFeeds()
        // An empty feed list is reported as a failure instead of showing a dashboard with only the
        // about item.
        if (feeds.isEmpty()) {
            request.impl.scope.launch(context = Dispatchers.Main) {
                request.callback.onFailure(
                    request.impl.failResult,
                    RuntimeException("Нет фидов :("),
                )
            }
            return
        }

        val items = ArrayList<IDashboardModel>()
        // The space item always comes first, and its count is every feed plus the about item, so
        // three feeds give 4.
        items.add(
            DashboardSpaceItemModel()
                .apply { numberUsefulItems = feeds.size + 1 }
        )
        for (f in feeds) {
            // A feed whose id matches none of these three adds no item.
            when (f.id) {
                "official-photos" -> items.add(
                    DashboardItemModel(
                        f.id,
                        R.drawable.ic_kremlin,
                        f.title,
                    )
                )
                "the-war-years-in-photos" -> items.add(
                    DashboardItemModel(
                        f.id,
                        R.drawable.ic_war_pictures,
                        f.title,
                    )
                )
                "army-weapons-photos" -> items.add(
                    DashboardItemModel(
                        f.id,
                        R.drawable.ic_arms_photos,
                        f.title,
                    )
                )
            }
        }

        // The local about item is always added last, after the feed items.
        items.add(
            DashboardItemModel(
                id = "aboutLocalId",
                idImageResource = R.drawable.ic_about,
                title = "О Программе",
                type = DashboardItemType.LOCAL,
            )
        )

        request.impl.scope.launch(context = Dispatchers.Main) {
            request.callback.onResponse(items)
        }
    }

}
