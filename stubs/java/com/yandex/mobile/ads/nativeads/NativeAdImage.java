// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdImage (not served).
package com.yandex.mobile.ads.nativeads;

public class NativeAdImage {
    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
