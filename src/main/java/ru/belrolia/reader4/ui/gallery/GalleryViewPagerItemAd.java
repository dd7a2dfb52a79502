/*
 * A ViewPager page that shows a native ad fetched from NativeAdCache by the key carried in a stub
 * wrapper. Both constructors inflate the layout and register the view on the shared event bus, and
 * detaching unregisters it. DoResetStyle events repaint the background and re-theme the ad view.
 * bindAd builds the ad view, sizes it by device class and chooses between the content and
 * app-install parts by the ad's type.
 */
package ru.belrolia.reader4.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import aux.EventBusHolder;
import aux.NativeAdCache;
import aux.NativeAdGroupView;
import aux.ScreenUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.StubNativeAdsWrapper;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.victory75.R;

public final class GalleryViewPagerItemAd extends RelativeLayout {

    /**
     * Cache key copied from the stub on each bindAd call and used for the NativeAdCache lookup.
     */
    public int adWrapperHashCode;

    public ViewGroup adContainer;

    /**
     * Stays null when the cache has no ad for the key, so resumeAd, pauseAd and the style handler
     * then skip it.
     */
    public NativeAdGroupView adView = null;

    public GalleryViewPagerItemAd(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public GalleryViewPagerItemAd(final Context context) {
        super(context);
        inflateLayout();
    }

    /**
     * Chooses the background from the settings_theme value, which defaults to 0 when unset.
     */
    private void setupColors(final View v) {
        if (v == null) return;
        // theme 0 is the light theme
        if (ApiEngineHelper.getAppSettings().getIntValue("settings_theme", 0) == 0) {
            v.setBackgroundColor(-1);
        } else {
            v.setBackgroundColor(-16777216);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (EventBusHolder.getBus().isRegistered(this))
            EventBusHolder.getBus().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Handler for DoResetStyle events posted to the bus this view joined in inflateLayout.
     */
    public void onEventMainThread(final DoResetStyle event) {
        setupColors(adContainer);
        if (adView != null) {
            adView.applyTheme();
        }
    }

    public void inflateLayout() {
        // With this view passed as root, View.inflate attaches fragment_ad here and returns that
        // root, so adContainer refers to this view itself.
        adContainer = (ViewGroup) inflate(getContext(), R.layout.fragment_ad, this);
        if (!EventBusHolder.getBus().isRegistered(this)) EventBusHolder.getBus().register(this);
        ImageLoader.getInstance().resume();
    }

    public void bindAd(final StubNativeAdsWrapper adWrapper) {
        adWrapperHashCode = adWrapper.getAdWrapperHashCode();
        NativeAdsWrapper adsWrapper = NativeAdCache.getInstance().getAd(adWrapperHashCode);
        // On a cache miss no ad view is built, and only the background colour below is applied.
        if (adsWrapper != null) {
            adView = new NativeAdGroupView(getContext(),
                    false,
                    true,
                    !ScreenUtils.isPhone());
            if (!ScreenUtils.isPhone())
                adView.setIsInPager(true);
            // Phones fill the parent; otherwise width is half the screen for size class 2 and
            // three quarters for any other class, e.g. 1080 px gives 540 or 810.
            final int width = ScreenUtils.isPhone() ? ViewGroup.LayoutParams.MATCH_PARENT :
                    ScreenUtils.getScreenType((Activity) getContext()) == 2 ?
                            ScreenUtils.getScreenWidth() - ScreenUtils.getScreenWidth() / 2 :
                            ScreenUtils.getScreenWidth() - ScreenUtils.getScreenWidth() / 4;
            RelativeLayout.LayoutParams params = new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            adContainer.addView(adView, params);
            adView.setAdWrapper(adsWrapper);
            adView.applyTheme();
            // App-install ads go through pauseAd, which shows the app-install part and hides the
            // content part. Every other ad type goes through resumeAd, which does the reverse.
            if (adsWrapper.getNativeGenericAd() instanceof NativeAppInstallAd) pauseAd();
            else resumeAd();

        }
        // Runs even on a cache miss, so the page background still follows the theme.
        setupColors(adContainer);
    }

    /**
     * Does nothing until bindAd has created an ad view.
     */
    public final void resumeAd() {
        if (adView != null) {
            adView.hideAppInstallAd();
            adView.showContentAd();
        }
    }

    public final void pauseAd() {
        if (adView != null) {
            adView.hideContentAd();
            adView.showAppInstallAd();
        }
    }
}
