/*
 * View types are DashboardItemType ordinals. SPACE gets a bare View that is sized at bind time,
 * and every other type gets a DashboardItemHolder wired to listener. The adapter remembers the
 * RecyclerView it is attached to, because the space's height depends on that view's height.
 * setDashboardItems sends no notification, so a caller has to notify the adapter itself for a
 * change to show.
 */
package ru.belrolia.victory75.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.belrolia.victory75.R
import ru.belrolia.victory75.enums.DashboardItemType
import ru.belrolia.victory75.model.dashboard.DashboardItemModel
import ru.belrolia.victory75.model.dashboard.DashboardSpaceItemModel
import ru.belrolia.victory75.model.dashboard.IDashboardModel
import ru.belrolia.victory75.ui.holder.dashboard.DashboardItemHolder

/** The dashboard: a leading space that centres the cards, then the cards, each clicked through listener. */
class DashboardAdapter(
    private val context: Context,
    private val listener: View.OnClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<IDashboardModel>()

    /**
     * This is null while detached. It is cleared only if the detaching view is the stored one, so
     * an attach to a second RecyclerView is not lost.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (this.recyclerView === recyclerView) this.recyclerView = null
    }

    /**
     * Returns the live backing list, not a copy, so it reflects later setDashboardItems calls.
     */
    fun getItems(): List<IDashboardModel> = items

    fun setDashboardItems(list: List<IDashboardModel>) {
        items.clear()
        items.addAll(list)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].getType().ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == DashboardItemType.SPACE.ordinal) {
            object : RecyclerView.ViewHolder(View(context)) {}
        } else {
            DashboardItemHolder(
                LayoutInflater.from(context).inflate(R.layout.victory_dashboard_item, parent, false),
                listener,
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A card is bound only when both the holder and the model are of the card kind; a
        // DashboardSpaceItemModel goes to the sizing branch instead.
        if (holder is DashboardItemHolder && item is DashboardItemModel) {
            holder.onBind(item)
        } else if (item is DashboardSpaceItemModel) {
            // Half of the height the cards leave free, so they stand in the middle of the list.
            val parentHeight = recyclerView?.height ?: 0
            val itemHeight = context.resources.getDimensionPixelSize(R.dimen.victory_dashboard_item_height)
            // For example, a 1000-pixel list with 3 useful cards of 200 pixels gives (1000 - 600)
            // / 2 = 200. Before layout the list height is 0, and any negative result is clamped to
            // 0.
            val height = ((parentHeight - item.numberUsefulItems * itemHeight) / 2).coerceAtLeast(0)
            // New LayoutParams are set on each bind, so the height is recomputed whenever the
            // space is rebound.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }
}
