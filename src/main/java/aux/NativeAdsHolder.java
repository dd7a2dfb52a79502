package aux;

import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeImageAd;

import ru.belrolia.reader4.data.NativeAdsWrapper;

/**
 * A native ad row of the article list or body: binds the ad to its NativeAdGroupView and shows
 * only the section matching the ad's type.
 */
public class NativeAdsHolder extends BaseViewHolder2 {

    public final NativeAdGroupView adView;

    public NativeAdsHolder(NativeAdGroupView adView) {
        super(adView);
        this.adView = adView;
    }

    public void bindItem(NativeAdsWrapper item) {
        adView.setAdWrapper(item);
        adView.applyTheme();
        adView.hideAppInstallAd();
        adView.hideContentAd();
        adView.hideImageAd();
        Object ad = item.getNativeGenericAd();
        if (ad instanceof NativeAppInstallAd) {
            adView.showAppInstallAd();
        } else if (ad instanceof NativeImageAd) {
            adView.showImageAd();
        } else {
            adView.showContentAd();
        }
    }
}
