// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeContentAd (not served).
package com.yandex.mobile.ads.nativeads;

public interface NativeContentAd extends NativeGenericAd {
    void bindContentAd(NativeContentAdView view) throws NativeAdException;
}
