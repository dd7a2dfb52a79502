package aux;

import ru.belrolia.reader4.ReaderApp;

/** Scales a text size by the user's font size setting (a percentage, 100 = as designed). */
public final class TextSizeCalculator {
    private TextSizeCalculator() {
    }

    /** Takes a dimension in pixels and returns the scaled size in sp, the unit TextView.setTextSize(float) takes. */
    public static float scaleTextSize(int percent, float sizePx) {
        return sizePx / ReaderApp.getInstance().getResources().getDisplayMetrics().scaledDensity * percent / 100f;
    }
}
