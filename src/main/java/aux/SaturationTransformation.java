/*
 * Scales a bitmap via the parent processor, then redraws it through a saturation colour filter
 * into a new ARGB_8888 bitmap, recycling the scaled one.
 */
package aux;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class SaturationTransformation extends ScaleBitmapProcessor {
    public final Paint paint;
    public final Object lock = new Object();

    /**
     * 按饱和度转换颜色
     *
     * @param saturation 饱和度: 0(灰度) 1(原色)
     * @param targetWidth  target width
     */
    public SaturationTransformation(int targetWidth, float saturation) {
        super(targetWidth);

        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 gives grayscale, 1 keeps colours.
        cm.setSaturation(saturation);
        paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        bitmap = super.process(bitmap);

        final int width = bitmap.getWidth(), height = bitmap.getHeight();
        Bitmap grayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(grayBitmap);
        // Draws under the lock so concurrent calls never share the Paint at once.
        synchronized (lock) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
        // The parent's result is recycled here; only the returned copy stays valid.
        bitmap.recycle();
        return grayBitmap;
    }

}
