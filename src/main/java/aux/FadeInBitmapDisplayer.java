/*
 * Displays an image for Universal Image Loader by setting the bitmap on the target and then fading
 * the wrapped view from transparent to opaque. The fade runs only when the bitmap's source
 * (network, disc cache or memory cache) is one of the sources enabled in the constructor.
 */
package aux;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Analogous to the aux.FadeInBitmapDisplayer.
 */
public class FadeInBitmapDisplayer implements BitmapDisplayer {

    public final int fadeDuration;
    public final boolean animateFromNetwork;
    public final boolean animateFromDiscCache;
    public final boolean animateFromMemoryCache;

    /**
     * Enables the fade for all three sources.
     */
    public FadeInBitmapDisplayer(int fadeDuration) {
        this(fadeDuration, true, true, true);
    }

    public FadeInBitmapDisplayer(int fadeDuration, boolean animateFromNetwork, boolean animateFromDisk, boolean animateFromMemory) {
        this.fadeDuration = fadeDuration;
        this.animateFromNetwork = animateFromNetwork;
        this.animateFromDiscCache = animateFromDisk;
        this.animateFromMemoryCache = animateFromMemory;
    }

    /**
     * A null view is skipped. AccelerateInterpolator makes the fade start slowly and speed up
     * toward full opacity.
     */
    public static void animate(View imageView, int durationMillis) {
        if (imageView != null) {
            AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1f);
            alphaAnim.setDuration(durationMillis);
            alphaAnim.setInterpolator(new AccelerateInterpolator());
            imageView.startAnimation(alphaAnim);
        }
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The bitmap is set first, so the fade reveals the new image rather than the old one.
        imageAware.setImageBitmap(bitmap);

        // For example, new FadeInBitmapDisplayer(300, true, false, false) fades network loads over
        // 300 ms, while images from either cache appear at once.
        if ((animateFromNetwork && loadedFrom == LoadedFrom.NETWORK) ||
                (animateFromDiscCache && loadedFrom == LoadedFrom.DISC_CACHE) ||
                (animateFromMemoryCache && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
            animate(imageAware.getWrappedView(), fadeDuration);
        }
    }
}
