/*
 * Shows an article's items in a two-column staggered grid backed by an ArticleViewModel obtained
 * through Koin. onCreateView inflates the layout and configures the RecyclerView. It then observes
 * two LiveData streams: loading state drives the logo view through ArticleLoadingStateObserver,
 * and each news value goes to both the click listener and the adapter. Only after both observers
 * are attached does it request data with ids taken from the fragment arguments.
 */
package ru.belrolia.victory75.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import aux.ViewIds

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.belrolia.victory75.R
import ru.belrolia.victory75.adapter.ArticleVictoryAdapter
import ru.belrolia.victory75.listener.ImageOnClickListener
import ru.belrolia.victory75.observer.ArticleLoadingStateObserver
import ru.belrolia.victory75.ui.decorator.ArticleItemDecorator
import ru.belrolia.victory75.ui.viewmodel.ArticleViewModel

class VictoryArticleFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var logoView: AppCompatImageView
    private lateinit var observer: ArticleLoadingStateObserver
    private lateinit var adapter: ArticleVictoryAdapter
    private val viewModel: ArticleViewModel by viewModel()
    /**
     * One listener instance is shared with the adapter and refreshed with every news value, so
     * item clicks use the latest article bundle.
     */
    private val imageOnClickListener: ImageOnClickListener by lazy {
        ImageOnClickListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val fragmentView = inflater.inflate(
            R.layout.victory_artcile_fragment,
            container,
            false
        )
        recyclerView =
            fragmentView.findViewById<RecyclerView>(ViewIds.victoryArticleFragmentRecyclerView)
        recyclerView.apply {
            setHasFixedSize(true)
            // GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the manager shift items between the two
            // columns to close gaps left by items of differing heights.
            layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
            (recyclerView.layoutManager as StaggeredGridLayoutManager).gapStrategy =
                StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            this@VictoryArticleFragment.adapter =
                ArticleVictoryAdapter(requireContext(), imageOnClickListener).apply {
                    // Stable ids let the RecyclerView match old and new rows when the item list is
                    // replaced.
                    setHasStableIds(true)
                }
            // The casts that follow assume the default SimpleItemAnimator; disabling change
            // animations with zero duration makes rebound items redraw in place.
            adapter = this@VictoryArticleFragment.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            (itemAnimator as SimpleItemAnimator).changeDuration = 0
            addItemDecoration(
                ArticleItemDecorator(requireContext())
            )
        }
        logoView =
            fragmentView.findViewById<AppCompatImageView>(ViewIds.victoryArticleFragmentLogoImageView)
        observer = ArticleLoadingStateObserver(logoView)
        viewModel.loadingState.observe(viewLifecycleOwner, observer)
        viewModel.news.observe(viewLifecycleOwner) {
            imageOnClickListener.setArticleBundle(it)
            adapter.setArticleItems(it.items)
            (recyclerView.layoutManager as StaggeredGridLayoutManager).invalidateSpanAssignments()
            // Re-assign spans once more after the new items have been laid out
            recyclerView.postDelayed({
                (recyclerView.layoutManager as StaggeredGridLayoutManager).invalidateSpanAssignments()
            }, 500L)
        }
        // A missing bundle or key yields an empty string, so update always receives non-null ids.
        val articleId = arguments?.getString("ArticleId", "") ?: ""
        val newsId = arguments?.getString("FeedId", "") ?: ""
        viewModel.update(newsId, articleId)
        return fragmentView
    }

    override fun onDestroyView() {
        // Removing observers needs viewLifecycleOwner, which is still valid only before
        // super.onDestroyView runs.
        viewModel.loadingState.removeObservers(viewLifecycleOwner)
        viewModel.news.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    companion object {
        const val TAG = "VictoryArticleFragment"
    }
}
