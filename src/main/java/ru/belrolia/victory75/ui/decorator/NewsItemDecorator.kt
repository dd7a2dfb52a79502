/*
 * Spaces the phone feed's cards so each gap is one space.
 */
package ru.belrolia.victory75.ui.decorator

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.belrolia.victory75.R

/** Phone feed: one card a row, with space around. */
class NewsItemDecorator(context: Context) : RecyclerView.ItemDecoration() {
    private val space = context.resources.getDimensionPixelSize(R.dimen.victory_news_item_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the first card gets a top gap, since the cards above give the others a bottom gap.
        // A view with no adapter position, such as -1, gets none.
        val top = if (parent.getChildAdapterPosition(view) == 0) space else 0
        outRect.set(space, top, space, space)
    }
}
