/*
 * Adjusts a ScaledImageView's aspect ratio after the image loader delivers a bitmap, but only for
 * the URL this listener was built for. The constructor stores the expected URL and the expected
 * and base sizes. onLoadingComplete compares the bitmap against the expected size and, when it is
 * far enough off, computes a width-to-height ratio for the view and redraws it.
 */
package aux;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ru.belrolia.reader4.ui.view.ScaledImageView;

public class RatioImageLoadingListener extends SimpleImageLoadingListener {
    public final String url;
    public final int targetWidth;
    public final int targetHeight;
    public final int baseHeight;

    public RatioImageLoadingListener(String url, int baseHeight, int targetWidth, int targetHeight, int defaultDrawable) {
        this.url = url;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.baseHeight = baseHeight;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(loadedImage == null)
            return;

        if(TextUtils.isEmpty(imageUri))
            return;

        if(!imageUri.equalsIgnoreCase(url))
            return;

        if(loadedImage.getHeight() == targetHeight && loadedImage.getWidth() == targetWidth)
            return;

        // Differences of up to 10 pixels per side count as a match: with a 300x200 target, a
        // 305x195 bitmap skips the ratio change, while 312x200 triggers it.
        if(loadedImage.getHeight()+10 < targetHeight || loadedImage.getHeight() > targetHeight+10 || loadedImage.getWidth()+10 < targetWidth || loadedImage.getWidth() > targetWidth+10) {
            int imgWidth = targetWidth;
            int imgHeight = targetHeight;
            double ratio;
            if (imgWidth == 0 || imgHeight == 0){
                imgHeight = baseHeight;
                //the default ratio is 2:3 so the width of the image is 3/2 of the height
                imgWidth = (int) (((double) imgHeight / 2) * 3);
            } else {
                imgHeight = loadedImage.getHeight();
                imgWidth = loadedImage.getWidth();
            }

            // The ratio is the width divided by the height of the pair returned here, and the cast
            // requires the view to be a ScaledImageView.
            int[] dimensions = ScreenUtils.scaleToRatio(imgWidth, imgHeight,baseHeight);
            ratio = (double) (dimensions[0]) / (double) (dimensions[1]);
            ((ScaledImageView) view).setRatio(ratio);

            view.invalidate();
        }

        view.setBackground(null);

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }
}
