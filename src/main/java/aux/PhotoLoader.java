/*
 * Starts an asynchronous Universal Image Loader request that shows a URL in an ImageView, and
 * relays its completion or failure to a two-method listener.
 */
package aux;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads a gallery photo into its view with the app's image loader and reports the outcome.
 */
public final class PhotoLoader {

    public interface PhotoLoadListener {
        void onLoadSuccess();

        void onLoadFailed();
    }

    private PhotoLoader() {
    }

    public static void load(String url, ImageView view, final PhotoLoadListener listener) {
        // Only completion and failure are passed on, so a cancelled load reaches neither listener
        // method.
        ImageLoader.getInstance().displayImage(url, view, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                // The loader has already shown the bitmap; the listener only learns that the load
                // succeeded.
                listener.onLoadSuccess();
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
                listener.onLoadFailed();
            }
        });
    }
}
