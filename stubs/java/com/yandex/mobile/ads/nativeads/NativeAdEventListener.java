// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdEventListener (not served).
package com.yandex.mobile.ads.nativeads;

public interface NativeAdEventListener {
    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();
}
