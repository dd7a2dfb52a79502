/*
 * View that reports when it scrolls or lays out into visible screen space. When its window becomes
 * visible it registers for global layout and scroll events. Each event checks
 * getGlobalVisibleRect, and on the first visible result it calls onSearchOpened and unregisters,
 * so one registration yields at most one opened call. When the window stops being visible it calls
 * onSearchClosed and unregisters.
 */
package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import aux.SearchCallback;

public class AdCheckerView extends View
        implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    public static final String TAG = AdCheckerView.class.getSimpleName();

    public SearchCallback viewVisibilityListener;
    /**
     * Reused output rectangle, filled by getGlobalVisibleRect on each check.
     */
    public Rect visibleRect = new Rect();

    public AdCheckerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCheckerView(Context context) {
        super(context);
    }

    public AdCheckerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override public void onGlobalLayout() {
        if(getGlobalVisibleRect(visibleRect)){
            String message = "onGlobalLayout - view is visible: " + toString();

            if(viewVisibilityListener != null){
                viewVisibilityListener.onSearchOpened();
            }
            // Unregistering here stops every later layout or scroll event from repeating the
            // opened callback.
            removeListeners();
        }
    }

    @Override public void onScrollChanged() {
        if(getGlobalVisibleRect(visibleRect)){
            String message = "onScrollChanged - view is visible: " + toString();

            if(viewVisibilityListener != null){
                viewVisibilityListener.onSearchOpened();
            }
            removeListeners();
        }
    }

    @Override public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(visibility == View.VISIBLE){
            getViewTreeObserver().addOnScrollChangedListener(this);
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        }else{
            if(viewVisibilityListener != null){
                viewVisibilityListener.onSearchClosed();
            }
            removeListeners();
        }
    }

    public void setOnViewVisibilityListener(SearchCallback searchCallback) {
        this.viewVisibilityListener = searchCallback;
    }

    @SuppressWarnings("deprecation")
    public final void removeListeners(){
        // API 16 renamed the layout-listener removal method, so older versions need the deprecated
        // name.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }else{
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        getViewTreeObserver().removeOnScrollChangedListener(this);
    }

}
