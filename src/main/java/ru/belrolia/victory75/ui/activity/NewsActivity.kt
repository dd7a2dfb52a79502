/*
 * Shows one feed's news in a pull-to-refresh list, taking the feed's title and id from the
 * launching intent. onCreate builds the toolbar and picks a one-column list or a two-column grid.
 * It then attaches the adapter with its next-page listener, a refresh listener bound to the view
 * model and feedId, and an observer on the view model's news LiveData that feeds the adapter, list
 * and refresh layout. The first load is posted to the list, and the observer is removed in
 * onDestroy.
 */
package ru.belrolia.victory75.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import aux.ScreenUtils

import com.lovejjfg.powerrefresh.PowerRefreshLayout

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.belrolia.victory75.R
import ru.belrolia.victory75.adapter.NewsVictoryAdapter
import ru.belrolia.victory75.listener.OnRefreshFeedListener
import ru.belrolia.victory75.listener.TabletNewsSpanSizeLookup
import ru.belrolia.victory75.observer.NewsObserver
import ru.belrolia.victory75.ui.decorator.NewsItemDecorator
import ru.belrolia.victory75.ui.decorator.NewsItemTabletDecorator
import ru.belrolia.victory75.ui.view.PlanesHeaderView
import ru.belrolia.victory75.ui.viewmodel.NewsViewModel
import ru.belrolia.victory75.util.BarHelper

class NewsActivity : OrientationLockedActivityBase() {

    companion object {
        const val TAG = "NewsActivity"
    }

    internal val viewModelNews: NewsViewModel by viewModel()

    private lateinit var toolbar: Toolbar

    private lateinit var toolbarTitle: TextView

    private lateinit var recyclerView: RecyclerView

    private lateinit var refreshLayout: PowerRefreshLayout

    private lateinit var header: PlanesHeaderView

    /**
     * Stays empty when the intent has no "FeedId" extra, and that empty value is still passed to
     * refresh and update.
     */
    internal var feedId: String = ""

    private val listener by lazy {
        NewsItemListenerProvider()
    }

    /**
     * Lazy, so it is first built by the tablet span lookup or by the listener setup below,
     * whichever runs first.
     */
    internal val newsVictoryAdapter by lazy {
        NewsVictoryAdapter(this, listener)
    }

    /**
     * The provider is invoked as a function to produce the listener.
     */
    val nextPageListener by lazy {
        NextPageListenerProvider(this)()
    }

    /**
     * Exit uses the same fade pair as entry in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_victory)

        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        toolbar = findViewById(R.id.toolbarNewsVictory)
        toolbarTitle = findViewById(R.id.toolbarTitleNewsVictory)

        setSupportActionBar(toolbar)
        // Not null here, because setSupportActionBar has just installed the toolbar.
        supportActionBar!!.elevation = 0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Must run before the refresh listener is given feedId below, or that listener would keep
        // the empty default.
        intent?.let {
            toolbarTitle.text = it.getStringExtra("FeedTitle") ?: ""
            feedId = it.getStringExtra("FeedId") ?: ""
        }

        recyclerView = findViewById(R.id.victoryNewsRecyclerView)
        refreshLayout = findViewById(R.id.victoryNewsRefreshLayout)
        header = PlanesHeaderView(this)

        if (!ScreenUtils.hasTabletLayout()) {
            val linearLayoutManager = LinearLayoutManager(this)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.addItemDecoration(NewsItemDecorator(this))
        } else {
            val layoutManager = GridLayoutManager(this, 2)
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(NewsItemTabletDecorator(this))
            val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
            // Given span count 2 and the adapter, so an item's span can depend on what the adapter
            // holds at that position.
            gridLayoutManager.spanSizeLookup = TabletNewsSpanSizeLookup(2, newsVictoryAdapter)
            // Only screen type 2 gets horizontal padding of 72 scaled by display density on each
            // side of the refresh layout.
            if (ScreenUtils.getScreenType(this) == 2) {
                val padding = ScreenUtils.scaleByDensity(72f).toInt()
                refreshLayout.setPadding(padding, 0, padding, 0)
                recyclerView.layoutParams
                recyclerView.requestLayout()
            }
        }

        newsVictoryAdapter.setNextPageListener(nextPageListener)
        // Set before the adapter is attached, since RecyclerView rejects this change once the
        // adapter has observers.
        newsVictoryAdapter.setHasStableIds(true)
        recyclerView.adapter = newsVictoryAdapter

        BarHelper.setupColorOfStatusBar(this)

        refreshLayout.setHeaderView(header)

        val onRefreshNewsListener = OnRefreshFeedListener(viewModelNews)
        onRefreshNewsListener.setFeedId(feedId)
        refreshLayout.setOnRefreshListener(onRefreshNewsListener)

        viewModelNews.news.observe(this, NewsObserver(newsVictoryAdapter, recyclerView, refreshLayout))

        update()
    }

    private fun update() {
        // Deferred to the list's message queue so the request starts after onCreate has finished
        // wiring the observer and views.
        recyclerView.post {
            viewModelNews.update(feedId)
        }
    }

    override fun onDestroy() {
        viewModelNews.news.removeObservers(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Inflates no items; returning true still lets the options menu be shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }


}
