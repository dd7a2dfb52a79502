// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.AdRequestError (not served).
package com.yandex.mobile.ads;

public class AdRequestError {
    public final int code;
    public final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "AdRequestError{code=" + code + ", description=" + description + "}";
    }
}
