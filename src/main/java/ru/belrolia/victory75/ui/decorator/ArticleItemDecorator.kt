/*
 * Puts an equal gap around every photo of the article grid.
 */
package ru.belrolia.victory75.ui.decorator

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.belrolia.victory75.R

/** Space around the photos of the article grid. */
class ArticleItemDecorator(context: Context) : RecyclerView.ItemDecoration() {
    private val space = context.resources.getDimensionPixelSize(R.dimen.victory_article_item_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Half the gap on each side makes neighbours a full gap apart. With a 16 px gap, each side
        // gets 8. With 9 px, integer division gives 4.
        outRect.set(space / 2, space / 2, space / 2, space / 2)
    }
}
