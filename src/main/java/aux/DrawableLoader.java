/*
 * Reads colours and drawables from the app's resources through ContextCompat, which picks the call
 * that suits the device's API level. getDrawable and loadDrawable make the same call.
 */
package aux;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Colours and drawables of the app's resources, through ContextCompat. */
public final class DrawableLoader {
    /**
     * Returns the resolved colour value, not the resource id that was passed in.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static Drawable loadDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
