/* Stand-in for PhotoView 2.x's PhotoView (com.github.chrisbanes.photoview), which Maven Central does not serve; its attacher hands on to photoview 1.2.4. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view for a zoomable photo; it zooms and reports taps through its attacher. */
public class PhotoView extends AppCompatImageView {
    private final PhotoViewAttacher attacher = new PhotoViewAttacher(this);

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        super.setImageDrawable(drawable);
        // The attacher fits each new photo to the view; it is not there yet while the super constructor runs.
        if (attacher != null) {
            attacher.update();
        }
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }
}
