/*
 * An image-loader processing step that shrinks a bitmap so its longer side equals targetSize,
 * keeping the aspect ratio. Bitmaps whose sides are both within targetSize pass through unchanged.
 */
package aux;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class ScaleBitmapProcessor implements BitmapProcessor {

    public final int targetSize;

    public ScaleBitmapProcessor(int targetSize) {
        this.targetSize = targetSize;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // In this case the input is returned as is and is not recycled.
        if (targetSize >= w && targetSize >= h) {
            return bitmap;
        }
        int newW;
        int newH;
        if (w > h) {
            // For example, 800x600 with targetSize 400 gives a scale of 2.0 and a result of
            // 400x300; the shorter side is truncated toward zero.
            final float scale = (float) w / targetSize;
            newW = targetSize;
            newH = (int) (h / scale);
        } else if (h > w) {
            final float scale = (float) h / targetSize;
            newH = targetSize;
            newW = (int) (w / scale);
        } else {
            newH = newW = targetSize;
        }
        // With filter false, no bilinear filtering is used. The source is recycled afterwards, so
        // callers must use only the returned bitmap.
        Bitmap scaledBmp = Bitmap.createScaledBitmap(bitmap, newW, newH, false);
        bitmap.recycle();
        return scaledBmp;
    }
}
