// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.AdView (not served).
// No ad is fetched: loadAd answers on the main looper with success or failure as loadSucceeds says
// (a test may set it); on success a plain grey placeholder of the ad size shows.
package com.yandex.mobile.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public static boolean loadSucceeds = true;

    public String blockId;
    public AdSize adSize;
    public AdEventListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean succeeds = loadSucceeds;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (succeeds) {
                    removeAllViews();
                    View placeholder = new View(getContext());
                    placeholder.setBackgroundColor(Color.LTGRAY);
                    float d = getResources().getDisplayMetrics().density;
                    int w = adSize == null ? LayoutParams.MATCH_PARENT : (int) (adSize.width * d);
                    int h = adSize == null ? LayoutParams.MATCH_PARENT : (int) (adSize.height * d);
                    addView(placeholder, new LayoutParams(w, h));
                }
                if (listener == null) return;
                if (succeeds) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(new AdRequestError(4, "No fill"));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
