/*
 * Callback contract for native ad loading, reporting success or failure together with the
 * requesting unit id.
 */
package aux;

import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

public interface NativeAdLoadListener {

    void onAdLoaded(String unitId, NativeGenericAd nativeBannerAd);

    void onAdFailedToLoad(String unitId, AdRequestError adRequestError);
}
