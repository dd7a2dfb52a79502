package ru.belrolia.victory75.repository.dashboard

/** One dashboard load: the repository it runs in, whom to tell, and whether it is forced. */
internal class DashboardModelsRequest(
    val impl: DashboardImpl,
    val callback: ICallbackDashboardRepository,
    val isForced: Boolean,
)
