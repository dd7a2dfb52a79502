/*
 * Holder for a native ad; it ignores theme changes, and binding only rejects a null wrapper.
 */
package aux;

import ru.belrolia.reader4.data.TemplateGoogleAdsWrapper;

/**
 * Holder for a Google Ads native ad
 */
public final class GoogleAdsHolder extends BaseViewHolder2 {

    @Override
    public void setTheme(int pCurrentTheme) {

    }

    public final void bindNativeAd(TemplateGoogleAdsWrapper pDataNativeAd) {
        Preconditions.checkNotNull(pDataNativeAd, "pDataNativeAd");
    }

    /**
     * Passes null as the item view to the base holder.
     */
    protected GoogleAdsHolder() {
        super(null);
    }

}
