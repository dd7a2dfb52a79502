package ru.belrolia.victory75.listener

import com.lovejjfg.powerrefresh.OnRefreshListener
import ru.belrolia.victory75.ui.viewmodel.NewsViewModel

/** Pull-to-refresh of a feed: loads its first page again. */
class OnRefreshFeedListener(private val viewModel: NewsViewModel) : OnRefreshListener {

    private var feedId = ""

    fun setFeedId(feedId: String) {
        this.feedId = feedId
    }

    override fun onRefresh() {
        viewModel.update(feedId)
    }
}
