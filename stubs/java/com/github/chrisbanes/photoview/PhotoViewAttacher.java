/* Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which Maven Central does not serve. */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

import aux.PhotoTapListener;
import aux.PhotoTapListener2;

/**
 * Tap handling of a PhotoView. Its listener types are the project's copies of OnPhotoTapListener
 * (aux.PhotoTapListener2) and OnOutsidePhotoTapListener (aux.PhotoTapListener). In this stand-in
 * the photo fills the view, so a click is a tap on the photo at its centre.
 */
public class PhotoViewAttacher {
    private PhotoTapListener2 photoTapListener;
    private PhotoTapListener outsidePhotoTapListener;

    public PhotoViewAttacher(final ImageView imageView) {
        imageView.setOnClickListener(v -> {
            if (photoTapListener != null) {
                photoTapListener.onPhotoTap(imageView, 0.5f, 0.5f);
            }
        });
    }

    public void setOnPhotoTapListener(PhotoTapListener2 listener) {
        photoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(PhotoTapListener listener) {
        outsidePhotoTapListener = listener;
    }
}
