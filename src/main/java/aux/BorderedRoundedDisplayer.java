/*
 * Displays a loaded bitmap with rounded corners and a white outline: display wraps it in
 * BorderedDrawable, which draws the parent's rounded bitmap and then strokes a rounded rectangle
 * over its edge.
 */
package aux;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/** UIL's rounded displayer with a white border of borderWidth pixels, drawn at borderAlpha opacity (0..1). */
public class BorderedRoundedDisplayer extends RoundedBitmapDisplayer {
    public final int borderWidth;
    public final float borderAlpha;

    public BorderedRoundedDisplayer(int cornerRadiusPixels, int borderWidth, float borderAlpha) {
        // The border width doubles as UIL's margin, which insets the rounded bitmap by that many
        // pixels on each side.
        super(cornerRadiusPixels, borderWidth);
        this.borderWidth = borderWidth;
        this.borderAlpha = borderAlpha;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Only ImageView targets are accepted; any other ImageAware throws before a drawable is
        // made.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        imageAware.setImageDrawable(new BorderedDrawable(bitmap, cornerRadius, margin, borderWidth, borderAlpha));
    }

    public static class BorderedDrawable extends RoundedDrawable {
        public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public BorderedDrawable(Bitmap bitmap, int cornerRadius, int margin, int borderWidth, float borderAlpha) {
            super(bitmap, cornerRadius, margin);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(Color.WHITE);
            // Alpha is scaled from 0..1 to 0..255 and truncated, so 0.5 gives 127.
            borderPaint.setAlpha((int) (255 * borderAlpha));
        }

        @Override
        public void draw(Canvas canvas) {
            // The stroke is drawn after the bitmap so it lies on top, along the same rectangle and
            // corner radius.
            super.draw(canvas);
            canvas.drawRoundRect(mRect, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
