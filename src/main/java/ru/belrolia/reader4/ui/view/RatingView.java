package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The star rating of an app-install ad; the ad view fills it.
 */
public class RatingView extends RatingBar {
    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
