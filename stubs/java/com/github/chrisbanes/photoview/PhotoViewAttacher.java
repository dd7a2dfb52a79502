/* Stand-in for PhotoView 2.x's PhotoViewAttacher (com.github.chrisbanes.photoview), which Maven Central does not serve:
   it hands on to photoview 1.2.4 (uk.co.senab.photoview), whose tap listeners take other types. */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

import aux.PhotoTapListener;
import aux.PhotoTapListener2;

/**
 * Zoom and tap handling of a photo. Its listener types are the project's copies of OnPhotoTapListener
 * (aux.PhotoTapListener2) and OnOutsidePhotoTapListener (aux.PhotoTapListener); 1.2.4 reports a tap
 * outside the photo as a view tap.
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public PhotoViewAttacher(final ImageView imageView) {
        super(imageView);
    }

    public void setOnPhotoTapListener(final PhotoTapListener2 listener) {
        setOnPhotoTapListener((OnPhotoTapListener) (view, x, y) -> listener.onPhotoTap((ImageView) view, x, y));
    }

    public void setOnOutsidePhotoTapListener(final PhotoTapListener listener) {
        setOnViewTapListener((view, x, y) -> listener.onOutsidePhotoTap((ImageView) view));
    }
}
