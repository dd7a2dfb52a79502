/*
 * Shows a dashboard screen: a list filled from a view model, plus a progress view that reflects
 * loading state. onCreate sets up the RecyclerView and its adapter, then attaches observers for
 * the dashboard data and the loading state. The progress view's repeat action asks the view model
 * for a forced update. The first plain update is posted 150 ms after setup, and both observers are
 * detached in onDestroy.
 */
package ru.belrolia.victory75.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aux.ViewIds
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.belrolia.victory75.R
import ru.belrolia.victory75.adapter.DashboardAdapter
import ru.belrolia.victory75.listener.DashboardListener
import ru.belrolia.victory75.observer.DashboardLoadingStateObserver
import ru.belrolia.victory75.observer.DashboardObserver
import ru.belrolia.victory75.ui.decorator.DashboardItemDecorator
import ru.belrolia.victory75.ui.view.planes.OnRepeatClickListener
import ru.belrolia.victory75.ui.view.planes.PlanesView
import ru.belrolia.victory75.ui.viewmodel.DashboardViewModel
import ru.belrolia.victory75.util.BarHelper

class MainActivity : OrientationLockedActivityBase() {
    /**
     * Resolved on first access with no synchronization, so it must only be touched from the main
     * thread.
     */
    private val viewModelDashboard by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(clazz = DashboardViewModel::class)
    }
    private lateinit var progressView: PlanesView
    private lateinit var recyclerView: RecyclerView
    private val listener = DashboardListener()
    /**
     * Built on first use in onCreate, with this activity and the shared listener.
     */
    private val dashboardAdapter by lazy {
        DashboardAdapter(this, listener)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(R.style.AppThemeVictory_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_victory)
        progressView = findViewById(ViewIds.victoryDashboardProgressView)
        recyclerView = findViewById(ViewIds.victoryDashboardRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DashboardItemDecorator())
        recyclerView.adapter = dashboardAdapter
        viewModelDashboard.dashboard.observe(
            this,
            DashboardObserver(dashboardAdapter, recyclerView)
        )
        viewModelDashboard.loadingState.observe(this, DashboardLoadingStateObserver(progressView))
        progressView.setOnRepeatClickListener(object : OnRepeatClickListener {
            override fun onRepeatClicked() {
                viewModelDashboard.forcedUpdate()
            }
        })
        // The initial load runs on the progress view's message queue about 150 ms after onCreate
        // returns, not inside it.
        progressView.postDelayed({ viewModelDashboard.update() }, 150)
        BarHelper.setupColorOfStatusBar(this)
    }


    /**
     * Returning false means no options menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return false
    }

    override fun onDestroy() {
        viewModelDashboard.dashboard.removeObservers(this)
        viewModelDashboard.loadingState.removeObservers(this)
        super.onDestroy()
    }

    companion object {
        const val TAG = "MainActivity"
    }
}
