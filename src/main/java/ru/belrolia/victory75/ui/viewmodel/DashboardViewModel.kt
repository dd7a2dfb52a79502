/*
 * Loads dashboard items through the repository and publishes them, with a loading state, as
 * LiveData for the UI. Each request sets LOADING and then passes this object to the repository as
 * its callback, which answers through onResponse or onFailure.
 */
package ru.belrolia.victory75.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.belrolia.victory75.model.dashboard.IDashboardModel
import ru.belrolia.victory75.model.general.LoadingState
import ru.belrolia.victory75.repository.dashboard.ICallbackDashboardRepository
import ru.belrolia.victory75.repository.dashboard.IDashboardRepository

/**
 * A ViewModel for the dashboard screen.
 */
class DashboardViewModel(private val repo: IDashboardRepository) : ViewModel(), ICallbackDashboardRepository {


    private val _loadingState = MutableLiveData<LoadingState>()
    private val _dashboardItems = MutableLiveData<List<IDashboardModel>>()


    val dashboard: LiveData<List<IDashboardModel>>
        get() = _dashboardItems

    /**
     * Exposes the current _loadingState for the UI.
     */
    val loadingState: LiveData<LoadingState>
        get() = _loadingState

    private fun fetchData() {

        // LOADING is set before the request, so a repository that answers synchronously leaves
        // LOADED or an error as the final state.
        _loadingState.value = LoadingState.LOADING
        repo.getDashboardModels(this)
    }

    fun forcedUpdate(){

        _loadingState.value = LoadingState.LOADING
        repo.getDashboardModels(this,true)

    }

    /* * * * * * * * * ICallbackDashboardRepository  * * * * * * * * * * * */
    override fun onFailure(response: List<IDashboardModel>, t: Throwable) {
        // The previously published items stay as they are. LiveData.value must be set on the main
        // thread, so callbacks must arrive there.
        _loadingState.value = LoadingState.error(t.message)
    }

    override fun onResponse(response: List<IDashboardModel>) {
        // The items are published before LOADED, so observers of the loading state already see the
        // new list.
        _dashboardItems.value = response
        _loadingState.value = LoadingState.LOADED
    }

     /* * * * * * * * * * * * * PUBLIC METHODS * * * * * * * * * * * */

     fun update(){
        fetchData()
    }

}
