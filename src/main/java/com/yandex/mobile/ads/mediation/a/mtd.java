/*
 * Copies age and gender from the mtb lookups onto CustomParams, converting each and skipping any
 * value that fails. The "mediation" extra is added whenever the config is non-null.
 */
package com.yandex.mobile.ads.mediation.a;

import android.text.TextUtils;

import com.my.target.common.CustomParams;

import java.util.HashMap;
import java.util.Map;

// Copies age and gender targeting into the request config.
public final class mtd {
    /**
     * The lookup is case-sensitive, so "Male" finds no entry.
     */
    public final Map<String, Integer> a = new HashMap<String, Integer>() {
        {
            put("female", 2);
            put("male", 1);
        }
    };
    public final mtb b;

    public mtd(mtb mediationParams) {
        this.b = mediationParams;
    }

    public final void a(CustomParams adRequestConfig) {
        // A null config leaves everything untouched.
        if (adRequestConfig != null) {
            String age = this.b.a();
            if (!TextUtils.isEmpty(age)) {
                try {
                    // "25" sets age 25. "25.5" throws NumberFormatException, so the age is left
                    // unset.
                    adRequestConfig.setAge(Integer.valueOf(age).intValue());
                } catch (Exception unused) {
                }
            }
            String gender = this.b.b();
            if (!TextUtils.isEmpty(gender)) {
                try {
                    // An unknown gender makes get return null, and unboxing it throws
                    // NullPointerException, which is caught, leaving the gender unset.
                    adRequestConfig.setGender(this.a.get(gender).intValue());
                } catch (Exception ignored) {
                }
            }
            adRequestConfig.addExtra("mediation", "3");
        }
    }
}
