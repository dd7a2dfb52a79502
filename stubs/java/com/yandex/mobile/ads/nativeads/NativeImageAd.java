// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeImageAd (not served).
package com.yandex.mobile.ads.nativeads;

public interface NativeImageAd extends NativeGenericAd {
    void bindImageAd(NativeImageAdView view) throws NativeAdException;
}
