// Stand-in for a myTarget SDK internal (not served): preloads ad images; the stand-in loads nothing.
package aux;

import android.content.Context;

import com.my.target.common.models.ImageData;

import java.util.List;

public final class ImageLoader {
    public final List<ImageData> images;

    public ImageLoader(List<ImageData> images) {
        this.images = images;
    }

    public static ImageLoader wrap(List<ImageData> images) {
        return new ImageLoader(images);
    }

    public void prepare(Context context) {
    }
}
