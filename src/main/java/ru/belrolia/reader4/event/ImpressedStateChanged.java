/*
 * Event pairing a fixed NativeAdsWrapper with a mutable impressing flag that starts false and is
 * changed through setImpressing.
 */
package ru.belrolia.reader4.event;

import ru.belrolia.reader4.data.NativeAdsWrapper;

public class ImpressedStateChanged extends BaseEvent {

    public final NativeAdsWrapper mAd;
    public boolean isImpressing;

    public ImpressedStateChanged(NativeAdsWrapper ad) {
        mAd = ad;
    }

    public NativeAdsWrapper getNativeAdsWrapper() {
        return mAd;
    }

    public boolean isImpressing() {
        return isImpressing;
    }

    public void setImpressing(boolean impressing) {
        isImpressing = impressing;
    }
}
