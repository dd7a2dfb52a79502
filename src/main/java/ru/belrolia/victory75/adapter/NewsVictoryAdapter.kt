/*
 * Besides its copy of the feed, the adapter keeps one flag, isLoadingNextPage.
 * startShowLoadNextPage sets it and redraws only the download row, and the next setNewsItems
 * clears it while replacing the list, so the row switches from progress back to its button. Cards
 * bind through NewsVictoryItemHolder with listener. The download row's button gets
 * nextPageListener, which is read at bind time.
 */
package ru.belrolia.victory75.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import ru.belrolia.victory75.R
import ru.belrolia.victory75.model.news.INewsModel
import ru.belrolia.victory75.model.news.NewsDownloadItemModel
import ru.belrolia.victory75.model.news.NewsItemModel
import ru.belrolia.victory75.ui.holder.news.NewsVictoryItemHolder

/** A feed's photobook cards (view type 0) and its "load more" row (view type 1, full width). */
class NewsVictoryAdapter(
    private val context: Context,
    private val listener: View.OnClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<INewsModel>()
    private var nextPageListener: View.OnClickListener? = null
    private var isLoadingNextPage = false

    fun getItems(): List<INewsModel> = items

    fun setNewsItems(list: List<INewsModel>) {
        items.clear()
        items.addAll(list)
        isLoadingNextPage = false
        notifyDataSetChanged()
    }

    fun setNextPageListener(listener: View.OnClickListener) {
        nextPageListener = listener
    }

    /** The "load more" row shows progress until the next list arrives. */
    fun startShowLoadNextPage() {
        isLoadingNextPage = true
        // Only the first download row is refreshed. With none in the list, the flag stays set but
        // nothing redraws.
        val index = items.indexOfFirst { it is NewsDownloadItemModel }
        if (index >= 0) notifyItemChanged(index)
    }

    override fun getItemCount() = items.size

    /**
     * Any model other than NewsItemModel is treated as the download row.
     */
    override fun getItemViewType(position: Int) = if (items[position] is NewsItemModel) 0 else 1

    /**
     * A card's id is the hash of its id field, so two cards whose ids hash alike share an id. The
     * download row uses its own numeric id, and any other model uses its position.
     */
    override fun getItemId(position: Int): Long = when (val item = items[position]) {
        is NewsItemModel -> item.id.hashCode().toLong()
        is NewsDownloadItemModel -> item.id.toLong()
        else -> position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 0) {
            NewsVictoryItemHolder(inflater.inflate(R.layout.victory_news_item, parent, false), listener)
        } else {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.victory_news_download_item, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is NewsVictoryItemHolder && item is NewsItemModel) {
            holder.onBind(position, item)
        } else {
            val button = holder.itemView.findViewById<Button>(R.id.victoryNewsDownloadButton)
            val progress = holder.itemView.findViewById<ProgressBar>(R.id.victoryNewsDownloadProgress)
            // INVISIBLE rather than GONE keeps the button's room in the row while the progress
            // shows.
            button.visibility = if (isLoadingNextPage) View.INVISIBLE else View.VISIBLE
            progress.visibility = if (isLoadingNextPage) View.VISIBLE else View.GONE
            // The listener is set on every bind, so a rebound row picks up the current
            // nextPageListener; while that is null, the button has no click action.
            button.setOnClickListener(nextPageListener)
        }
    }
}
