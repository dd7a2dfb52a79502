/*
 * A single-method callback that receives an ImageView for taps outside a photo.
 */
package aux;

import android.widget.ImageView;

public interface PhotoTapListener {
	void onOutsidePhotoTap(ImageView imageView);
}
