/*
 * Callback for a tap on an image view, given two float coordinates.
 */
package aux;

import android.widget.ImageView;

public interface PhotoTapListener2 {
    void onPhotoTap(ImageView view, float x, float y);
}
