package com.yandex.mobile.ads.mediation.a;

import aux.FeatureFlags2;

// Passes the user consent flag on when one is present.
public final class mtc {
    public static void a(mtb mediationParams) {
        Boolean bool;
        bool = mediationParams.h();
        // When the flag is absent or not a Boolean, nothing is called and the current setting
        // stays.
        if (bool != null) {
            FeatureFlags2.setEnabled(bool.booleanValue());
        }
    }
}
