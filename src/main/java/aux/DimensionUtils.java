/*
 * Converts density-independent pixels to raw pixels using the system's global display metrics.
 */
package aux;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimensionUtils {

    public static int dpToPx(int dp) {
        // The float result is truncated toward zero, so 3 dp at density 1.5 gives 4.5, returned as
        // 4.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics());
    }
}
