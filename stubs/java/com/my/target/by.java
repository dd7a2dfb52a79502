// Stand-in for myTarget's internal image view com.my.target.by (not served).
package com.my.target;

import android.content.Context;
import android.widget.ImageView;

import com.my.target.common.models.ImageData;

public class by extends ImageView {
    public ImageData imageData;

    public by(Context context) {
        super(context);
    }

    public void setImageData(ImageData imageData) {
        this.imageData = imageData;
        setImageBitmap(imageData == null ? null : imageData.getBitmap());
    }
}
