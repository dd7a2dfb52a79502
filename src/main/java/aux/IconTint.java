/*
 * Passes drawables to DrawableCompat so icons can be tinted on older API levels too. Wrap a
 * drawable before tinting it, and unwrap it to get the inner drawable back. tint and setTint make
 * the same call.
 */
package aux;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/** Tints toolbar and progress icons: DrawableCompat's wrap, tint and unwrap. */
public final class IconTint {
    public static Drawable wrap(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static void tint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }

    public static void setTint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }

    public static Drawable unwrap(Drawable drawable) {
        return DrawableCompat.unwrap(drawable);
    }
}
