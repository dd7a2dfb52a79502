package ru.belrolia.victory75.repository.dashboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.belrolia.victory75.model.dashboard.IDashboardModel

/** The dashboard from the handshake's feeds, loaded off the main thread by DashboardModelsLoader. */
class DashboardImpl : IDashboardRepository {

    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** Given with every failure: no cards, so the screen keeps what it shows. */
    val failResult: List<IDashboardModel> = emptyList()

    override fun getDashboardModels(callback: ICallbackDashboardRepository, isForced: Boolean) {
        scope.launch(Dispatchers.IO) {
            DashboardModelsLoader(DashboardModelsRequest(this@DashboardImpl, callback, isForced)).load()
        }
    }
}
