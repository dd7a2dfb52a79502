/*
 * View holder whose bind only rejects a null native-ad wrapper and fills no views.
 */
package aux;

import ru.belrolia.reader4.data.HtmlAdsWrapper;

public final class NativeAdBinder extends BaseViewHolder2 {

    public final void bind(HtmlAdsWrapper pDataNativeAd) {
        Preconditions.checkNotNull(pDataNativeAd, "pDataNativeAd");
    }

    protected NativeAdBinder() {
        super(null);
    }

}
