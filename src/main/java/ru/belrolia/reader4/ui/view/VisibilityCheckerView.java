/*
 * A View that reports, through a SearchCallback, the first time part of it appears on screen, and
 * reports again when its window stops being visible. When the window becomes visible, it registers
 * for global layout and scroll events. Each event checks getGlobalVisibleRect, and on the first
 * hit it calls onSearchOpened and removes both listeners. A window that is not visible triggers
 * onSearchClosed and the same removal. The callback should be set before the window is shown.
 */
package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import aux.SearchCallback;

/**
 * Служебное View для отслеживания видимости View
 */
public class VisibilityCheckerView extends View
        implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    public Rect visibleRect = new Rect();
    public SearchCallback visibilityListener;

    public VisibilityCheckerView(final Context context) {
        super(context);
    }

    public VisibilityCheckerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibilityCheckerView(final Context context, final AttributeSet attrs,
                                 final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onGlobalLayout() {
        // getGlobalVisibleRect returns true when any part of this view is on screen, and it writes
        // that area into visibleRect in window coordinates.
        if (this.getGlobalVisibleRect(visibleRect)) {
            if (visibilityListener != null) {
                visibilityListener.onSearchOpened();
            }
            // Unregistering here makes the open report fire at most once per showing, until the
            // window becomes visible again.
            removeListeners();
        }
    }

    @Override
    public void onScrollChanged() {
        if (this.getGlobalVisibleRect(visibleRect)) {
            if (visibilityListener != null) {
                visibilityListener.onSearchOpened();
            }
            removeListeners();
        }
    }

    /**
     * Снимает слушатели этого View с ViewTreeObserver
     */
    public final void removeListeners() {
        // API 16 renamed the removal method, so older devices call the deprecated name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            //noinspection deprecation
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        getViewTreeObserver().removeOnScrollChangedListener(this);
    }

    @Override
    public void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            this.getViewTreeObserver().addOnScrollChangedListener(this);
            this.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else {
            // Both INVISIBLE and GONE count as closed, and the report fires even if onSearchOpened
            // never did.
            if (visibilityListener != null) {
                visibilityListener.onSearchClosed();
            }
            removeListeners();
        }
    }

    /**
     * A null listener mutes the reports, but the view still checks its visibility and removes its
     * listeners as usual.
     */
    public void setOnViewVisibilityListener(SearchCallback listener) {
        this.visibilityListener = listener;
    }

}
