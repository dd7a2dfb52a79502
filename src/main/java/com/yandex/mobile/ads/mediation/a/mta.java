/*
 * Builds AdRequestError values with a fixed code, joining a message with an optional detail.
 */
package com.yandex.mobile.ads.mediation.a;

import com.yandex.mobile.ads.AdRequestError;

// Builds ad request errors: code 2 from a(), code 1 from b().
public final class mta {
    /**
     * For example, ("No fill", "timeout") gives "No fill. timeout", and a null detail gives plain
     * "No fill", both with code 2.
     */
    public static AdRequestError a(String mainText, String detail) {
        if (detail != null) {
            detail = ". ".concat(String.valueOf(detail));
        } else {
            detail = "";
        }
        return a(mainText + detail);
    }

    public static AdRequestError b(String str) {
        return new AdRequestError(1, str);
    }

    public static AdRequestError a(String str) {
        return new AdRequestError(2, str);
    }
}
