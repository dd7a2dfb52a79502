// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdLoader (not served).
// No ad is fetched: loadAd answers on the main looper, as AdView.loadSucceeds says (a test may set
// it), with a plain content ad whose views show its block id, or with a failure.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.AdView;

public class NativeAdLoader {
    public final Context context;
    public final String blockId;
    public OnImageAdLoadListener listener;

    public NativeAdLoader(Context context, String blockId) {
        this.context = context;
        this.blockId = blockId;
    }

    public void setNativeAdLoadListener(OnImageAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean succeeds = AdView.loadSucceeds;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (succeeds) {
                    listener.onContentAdLoaded(new NativeContentAd() {
                        @Override
                        public void bindContentAd(NativeContentAdView view) {
                            if (view.titleView != null) view.titleView.setText(blockId);
                        }
                    });
                } else {
                    listener.onAdFailedToLoad(new AdRequestError(4, "No fill"));
                }
            }
        });
    }

    public interface OnImageAdLoadListener {
        void onAdFailedToLoad(AdRequestError error);

        void onAppInstallAdLoaded(NativeAppInstallAd ad);

        void onContentAdLoaded(NativeContentAd ad);

        void onImageAdLoaded(NativeImageAd ad);
    }
}
