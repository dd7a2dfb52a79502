// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdAssets (not served).
package com.yandex.mobile.ads.nativeads;

public interface NativeAdAssets {
    NativeAdImage getImage();
}
