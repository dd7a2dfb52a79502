// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdImage (not served).
package com.yandex.mobile.ads.nativeads;

public interface NativeAdImage {
    int getWidth();

    int getHeight();
}
