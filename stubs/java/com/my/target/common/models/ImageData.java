// Stand-in for myTarget com.my.target.common.models.ImageData (not served): an image's url, size and
// bitmap once loaded.
package com.my.target.common.models;

import android.graphics.Bitmap;

public class ImageData {
    public final String url;
    public final int width;
    public final int height;
    public Bitmap bitmap;

    public ImageData(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
