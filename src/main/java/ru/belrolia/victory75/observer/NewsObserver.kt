/*
 * Feeds each new list from the news LiveData to the adapter, then ends the refresh animation.
 */
package ru.belrolia.victory75.observer

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lovejjfg.powerrefresh.PowerRefreshLayout
import ru.belrolia.victory75.adapter.NewsVictoryAdapter
import ru.belrolia.victory75.model.news.INewsModel

/** Shows a feed's list and ends a running pull-to-refresh. */
class NewsObserver(
    val adapter: NewsVictoryAdapter,
    val recyclerView: RecyclerView,
    val refreshLayout: PowerRefreshLayout,
) : Observer<List<INewsModel>> {
    override fun onChanged(t: List<INewsModel>?) {
        // A null value is skipped, so the list and refresh state stay as they are.
        if (t == null) return
        adapter.setNewsItems(t)
        // Called after every list, so a pull-to-refresh ends when the new list arrives.
        refreshLayout.stopRefresh(true)
    }
}
