/*
 * Replaces the default smooth scroll with a slower one for vertical or horizontal lists.
 * smoothScrollToPosition first runs the inherited scroll, then builds a LinearSmoothScroller with
 * a lower per-pixel speed and a shortened deceleration time, aims it at the same position and
 * starts it. The stored context is what that scroller is built with.
 */
package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {

    /**
     * Kept so the scroller built in smoothScrollToPosition has a Context to pass on.
     */
    public Context context;

    public SmoothLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public SmoothLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        super.smoothScrollToPosition(recyclerView, state, position);
        // Slower scroller that moves towards the target
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel, e.g. at 480 dpi 5000/480 ≈ 10.4 ms, so 100 px takes
                // about 1042 ms.
                return 5000f / displayMetrics.densityDpi;
            }

            @Override
            public int calculateTimeForDeceleration(int dx) {
                // The scrolling time divided by 1.3 and rounded up, e.g. 1042 ms gives 802 ms.
                return (int)Math.ceil(calculateTimeForScrolling(dx) / 1.3);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction is taken from where the target lies relative to the laid out items.
                return SmoothLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
