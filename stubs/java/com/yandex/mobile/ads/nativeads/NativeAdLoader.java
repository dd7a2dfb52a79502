// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdLoader (not served).
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.AdRequestError;

public class NativeAdLoader {
    public interface OnImageAdLoadListener {
        void onAdFailedToLoad(AdRequestError error);

        void onAppInstallAdLoaded(NativeAppInstallAd ad);

        void onContentAdLoaded(NativeContentAd ad);

        void onImageAdLoaded(NativeImageAd ad);
    }
}
