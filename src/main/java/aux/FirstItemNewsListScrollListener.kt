package aux

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ru.belrolia.reader4.event.feed.FirstItemScrolled

/**
 * Listens to RecyclerView scroll events and
 * reports first visible item view visible percent using [FirstItemScrolled] event
 */
class FirstItemNewsListScrollListener : RecyclerView.OnScrollListener() {
    /**
     * One event instance is reused for every post, so its visiblePercent always holds the last
     * reported value.
     */
    private val mScrollEvent = FirstItemScrolled()
    private var lastNonZeroPosition = -1
    internal var rect = Rect()

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisibleItemPosition: Int
        if (recyclerView.layoutManager is StaggeredGridLayoutManager) {
            val firstVisibleItemPositions =
                IntArray((recyclerView.layoutManager as StaggeredGridLayoutManager).spanCount)
            // Only the first span's position is used; a first item in another span is ignored.
            firstVisibleItemPosition =
                (recyclerView.layoutManager as StaggeredGridLayoutManager).findFirstVisibleItemPositions(
                    firstVisibleItemPositions
                )
                    .get(0)
        } else if (recyclerView.layoutManager is LinearLayoutManager) {
            firstVisibleItemPosition =
                (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
        } else {
            // An unknown layout manager yields -1, which counts as not first, so only the zero
            // report can happen.
            firstVisibleItemPosition = -1
        }

        // * The first item is not the first visible one
        if (firstVisibleItemPosition != 0) {
            // * On a new position, report zero percent
            // * if the last reported percent was non-zero
            if (lastNonZeroPosition != firstVisibleItemPosition && mScrollEvent.visiblePercent > 0) {
                // Zero is posted once, then suppressed until a non-zero percent is posted again.
                lastNonZeroPosition = firstVisibleItemPosition
                mScrollEvent.visiblePercent = 0
                mScrollEvent.post()
            }
            return
        }

        val layManager = recyclerView.layoutManager!!
        val firstItemView = layManager.findViewByPosition(firstVisibleItemPosition)!!

        // * Calculate the visible part of the first item view in percent
        // * and report it; a view of zero height counts as 100
        var percent: Int
        firstItemView.getGlobalVisibleRect(rect)
        if (firstItemView.height != 0) {
            // Visible height over full height, e.g. 150 of 300 px gives 0.5, reported as 50.
            val heightPerThousands = (rect.height().toFloat() / firstItemView.height)

            // toInt truncates, so 0.999 gives 99.
            percent = (heightPerThousands * 100.0).toInt()
        } else {
            percent = 100
        }
        lastNonZeroPosition = -1
        mScrollEvent.visiblePercent = percent
        mScrollEvent.post()
    }

    companion object {
    }
}
