package ru.belrolia.victory75.repository.dashboard

interface IDashboardRepository {
    /** Loads the dashboard cards; isForced asks for a new handshake even when one is stored. */
    fun getDashboardModels(callback: ICallbackDashboardRepository, isForced: Boolean = false)
}
