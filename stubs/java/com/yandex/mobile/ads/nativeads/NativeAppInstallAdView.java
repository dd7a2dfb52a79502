// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAppInstallAdView (not served).
// The setters only keep the views the ad would fill.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class NativeAppInstallAdView extends FrameLayout {
    public TextView ageView, bodyView, priceView, sponsoredView, titleView, warningView;
    public Button callToActionView;
    public ImageView iconView, imageView;
    public View ratingView;

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAgeView(TextView v) { ageView = v; }
    public void setBodyView(TextView v) { bodyView = v; }
    public void setCallToActionView(Button v) { callToActionView = v; }
    public void setIconView(ImageView v) { iconView = v; }
    public void setImageView(ImageView v) { imageView = v; }
    public void setPriceView(TextView v) { priceView = v; }
    public void setRatingView(View v) { ratingView = v; }
    public void setSponsoredView(TextView v) { sponsoredView = v; }
    public void setTitleView(TextView v) { titleView = v; }
    public void setWarningView(TextView v) { warningView = v; }
}
