/*
 * Spaces the dashboard cards from the sides and from each other.
 */
package ru.belrolia.victory75.ui.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.belrolia.victory75.R

/** Space between the dashboard cards. */
class DashboardItemDecorator : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Read on each call, so it follows the view's current resources.
        val space = view.resources.getDimensionPixelSize(R.dimen.victory_dashboard_item_spacing)
        // No top offset: each card's bottom gap keeps it apart from the next one.
        outRect.set(space, 0, space, space)
    }
}
