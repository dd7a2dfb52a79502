// Stand-in for a myTarget SDK internal (not served): loads nothing; shows the image's bitmap when it has one.
package aux;

import android.widget.ImageView;

import com.my.target.common.models.ImageData;

public final class ImageHelper {
    public static void loadImage(ImageData imageData, ImageView imageView) {
        imageView.setImageBitmap(imageData.getBitmap());
    }

    public static void unbind(ImageData imageData, ImageView imageView) {
        imageView.setImageBitmap(null);
    }
}
