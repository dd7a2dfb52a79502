// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeImageAdView (not served).
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeImageAdView extends FrameLayout {
    public View feedbackView;
    public MediaView mediaView;

    public NativeImageAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFeedbackView(View view) {
        feedbackView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }
}
