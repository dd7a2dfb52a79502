// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.AdRequest (not served).
package com.yandex.mobile.ads;

public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
