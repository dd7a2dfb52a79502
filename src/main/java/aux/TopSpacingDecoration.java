/*
 * Adds a configurable gap above the first item of a RecyclerView and leaves the offsets of every
 * other item unchanged.
 */
package aux;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * This is a pixel offset, read on each layout pass.
     */
    public int topSpacing;

    public TopSpacingDecoration(final int topSpacing) {
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view,
                               final RecyclerView parent, final RecyclerView.State state) {
        // A view being removed may report -1 here, which never equals zero, so it gets no spacing.
        final int position = parent.getChildAdapterPosition(view);
        // Only the first item gets a top offset
        if (position == 0) {
            outRect.top = topSpacing;
        }
    }

}
