// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeContentAdView (not served).
// The setters only keep the views the ad would fill.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class NativeContentAdView extends FrameLayout {
    public TextView ageView, bodyView, domainView, sponsoredView, titleView, warningView;
    public ImageView imageView;

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAgeView(TextView v) { ageView = v; }
    public void setBodyView(TextView v) { bodyView = v; }
    public void setDomainView(TextView v) { domainView = v; }
    public void setImageView(ImageView v) { imageView = v; }
    public void setSponsoredView(TextView v) { sponsoredView = v; }
    public void setTitleView(TextView v) { titleView = v; }
    public void setWarningView(TextView v) { warningView = v; }
}
