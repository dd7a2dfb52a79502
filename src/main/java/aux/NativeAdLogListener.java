/*
 * Adapts the Yandex native ad loader's callbacks to a NativeAdLoadListener, tagging each result
 * with the ad unit id fixed at construction. App-install, content and image ads all go to the
 * delegate's onAdLoaded, and failures go to onAdFailedToLoad.
 */
package aux;

import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeImageAd;

public class NativeAdLogListener implements NativeAdLoader.OnImageAdLoadListener {

    public final NativeAdLoadListener delegate;
    /**
     * Passed unchanged as the first argument of every forwarded call, so one delegate can tell
     * several loaders apart.
     */
    public final String yandexId;

    public NativeAdLogListener(String yandexId, NativeAdLoadListener delegate) {
        this.yandexId = yandexId;
        this.delegate = delegate;
    }

    @Override
    public void onAdFailedToLoad(final AdRequestError error) {
        final String text = "mYandexId:" + yandexId + ", onAdFailedToLoad:" + error;
        // The error object is forwarded as received.
        delegate.onAdFailedToLoad(yandexId, error);
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        final String text = "mYandexId:" + yandexId + ", onAppInstallAdLoaded:" + nativeAppInstallAd;
        // All three ad kinds reach the same delegate method, so the delegate sees only the
        // object's runtime type.
        delegate.onAdLoaded(yandexId, nativeAppInstallAd);
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        final String text = "mYandexId:" + yandexId + ", onContentAdLoaded:" + nativeContentAd;
        delegate.onAdLoaded(yandexId, nativeContentAd);
    }

    @Override
    public void onImageAdLoaded(NativeImageAd nativeImageAd) {
        final String text = "mYandexId:" + yandexId + ", onImageAdLoaded:" + nativeImageAd;
        delegate.onAdLoaded(yandexId, nativeImageAd);
    }
}
