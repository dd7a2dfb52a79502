// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.AdEventListener (not served).
package com.yandex.mobile.ads;

public interface AdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    class SimpleAdEventListener implements AdEventListener {
        @Override
        public void onAdLoaded() {}

        @Override
        public void onAdFailedToLoad(AdRequestError error) {}
    }
}
