package ru.belrolia.victory75.repository.dashboard

import ru.belrolia.victory75.model.dashboard.IDashboardModel

/** Called on the main thread with the dashboard cards, or with a fallback list and the error. */
interface ICallbackDashboardRepository {
    fun onResponse(response: List<IDashboardModel>)
    fun onFailure(response: List<IDashboardModel>, t: Throwable)
}
