// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAppInstallAd (not served).
package com.yandex.mobile.ads.nativeads;

public interface NativeAppInstallAd extends NativeGenericAd {
    void bindAppInstallAd(NativeAppInstallAdView view) throws NativeAdException;
}
