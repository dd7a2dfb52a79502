// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeGenericAd (not served).
package com.yandex.mobile.ads.nativeads;

public interface NativeGenericAd {
    default NativeAdAssets getAdAssets() {
        return null;
    }
}
