package aux;

import android.util.SparseArray;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import java.util.HashMap;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.NativeAdsWrapper;

/**
 * Preloaded Yandex native ads. requestAd hands out the ad loaded for a block and loads the next
 * one; an ad placed in a list is kept under its key until the list removes it.
 */
public final class NativeAdCache implements NativeAdLoadListener {
    public static final String TAG = "NativeAdCache";
    public static final NativeAdCache INSTANCE = new NativeAdCache();

    public final HashMap<String, NativeAdsWrapper> loaded = new HashMap<>();
    public final SparseArray<NativeAdsWrapper> placed = new SparseArray<>();

    public static NativeAdCache getInstance() {
        return INSTANCE;
    }

    public NativeAdsWrapper requestAd(String unitId) {
        NativeAdsWrapper ad = loaded.remove(unitId);
        load(unitId);
        return ad;
    }

    /** Starts count loads for the unit; the cache keeps the last ad that arrives. */
    public void preload(String unitId, int count) {
        for (int i = 0; i < count; i++) {
            load(unitId);
        }
    }

    public void load(String unitId) {
        NativeAdLoader loader = new NativeAdLoader(ReaderApp.getInstance(), unitId);
        loader.setNativeAdLoadListener(new NativeAdLogListener(unitId, this));
        loader.loadAd(new AdRequest.Builder().build());
    }

    public void cacheAd(int key, NativeAdsWrapper ad) {
        placed.put(key, ad);
    }

    public NativeAdsWrapper getAd(int key) {
        return placed.get(key);
    }

    public void removeAd(int key) {
        placed.remove(key);
    }

    @Override
    public void onAdLoaded(String unitId, NativeGenericAd nativeBannerAd) {
        loaded.put(unitId, new NativeAdsWrapper(unitId, nativeBannerAd, System.currentTimeMillis()));
    }

    @Override
    public void onAdFailedToLoad(String unitId, AdRequestError adRequestError) {
    }
}
