/*
 * Adds topSpacing above each item in the first row of a grid with spanCount columns and leaves the
 * offsets of all other items unchanged.
 */
package aux;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Top spacing for the first row of a grid of spanCount columns.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int topSpacing;
    public int spanCount;

    public GridSpacingDecoration(int topSpacing, int spanCount) {
        this.topSpacing = topSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Adapter positions below spanCount form the first row, so with spanCount 3 only items 0
        // to 2 get the spacing. A negative position, such as NO_POSITION, gets none.
        if (position >= 0 && position < spanCount) {
            outRect.top = topSpacing;
        }
    }
}
