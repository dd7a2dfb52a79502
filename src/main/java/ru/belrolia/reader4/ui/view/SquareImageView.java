/*
 * Measures an image view whose height follows its width. With no ratio set, height is 0.5625 of
 * the width, but square in the layout editor or when the hosting Activity reports screen type 1. A
 * ratio given through setAspect replaces that rule.
 */
package ru.belrolia.reader4.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import aux.ScreenUtils;

public class SquareImageView extends AppCompatImageView {
    public double aspectRatio = 0.0;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    @Override
    public void onMeasure(int wi, int he) {
        // The width spec is passed for both dimensions, so the base measure starts from the width.
        super.onMeasure(wi, wi);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (aspectRatio == 0.0) {
            if (!isInEditMode() && !(getContext() instanceof Activity && ScreenUtils.getScreenType((Activity) getContext()) == 1)) {
                // For example, 1080 px wide gives 607 px high.
                int calculatedHeight = (int) (width * 0.5625);
                if (calculatedHeight != height) {
                    setMeasuredDimension(width, calculatedHeight);
                }
            } else {
                if (width != height) {
                    setMeasuredDimension(width, width);
                }
            }
        } else {
            // For example, a ratio of 0.75 and a width of 1080 give 810.
            int calculatedHeight = (int) (width * aspectRatio);
            if (calculatedHeight != height) {
                setMeasuredDimension(width, calculatedHeight);
            }
        }
    }

    /**
     * Only stores the ratio; it applies at the next measure pass, and 0.0 restores the default
     * rule.
     */
    public void setAspect(double radio) {
        aspectRatio = radio;
    }
}
