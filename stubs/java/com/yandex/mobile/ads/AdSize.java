// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.AdSize (not served).
package com.yandex.mobile.ads;

public class AdSize {
    public static final AdSize BANNER_300x250 = new AdSize(300, 250);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
