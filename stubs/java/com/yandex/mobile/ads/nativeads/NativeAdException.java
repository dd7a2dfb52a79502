// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdException (not served).
package com.yandex.mobile.ads.nativeads;

public class NativeAdException extends Exception {
}
