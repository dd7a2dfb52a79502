package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The reader's loading spinner. Its callers begin it under the names show/start/startAnimation/reset and end it
 * under hide/stopAnimation/stopProgress; setTheme colours it for the light (0) or dark theme.
 */
public class ProgressView extends ProgressBar {

    public ProgressView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void setTheme(int theme) {
        // ARGB: dark grey on the light theme, light grey on the dark one.
        setIndeterminateTintList(ColorStateList.valueOf(theme == 0 ? 0xFF616161 : 0xFFBDBDBD));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void start() {
        show();
    }

    public void startAnimation() {
        show();
    }

    public void reset() {
        show();
    }

    public void stopAnimation() {
        hide();
    }

    public void stopProgress() {
        hide();
    }
}
