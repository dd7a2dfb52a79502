/*
 * Shows one cached native ad, chosen by the integer key passed through newInstance, centred on a
 * themed background. onCreate reads the key, and onCreateView looks the ad up in NativeAdCache; if
 * one is found, it builds the ad view and shows either its app-install or its content layout.
 * While the view exists, the fragment is registered on the event bus, so DoResetStyle events
 * repaint the background and re-theme the ad. The background is white when the theme setting is 0
 * and black for any other value.
 */
package ru.belrolia.reader4.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.victory75.R;

public class AdsFragment extends BaseFragment {
    /**
     * Null until onCreateView finds a cached ad, and it stays null when the cache has none, which
     * is why every later use checks it.
     */
    public NativeAdGroupView adView = null;
    public int key;

    /**
     * The values go into the arguments bundle rather than fields so that they are restored when
     * the framework recreates the fragment.
     */
    public static AdsFragment newInstance(final int adKey, final int adPosition) {
        final Bundle args = new Bundle();
        args.putInt("key", adKey);
        args.putInt("position", adPosition);

        final AdsFragment fragment = new AdsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read here because onCreateView uses it for the cache lookup.
        key = getArguments().getInt("key");
        getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again on the same instance, so registration is guarded against
        // doing it twice.
        if (!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }

        ImageLoader.getInstance().resume();
        final ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_ad, container, false);

        // Null when the cache holds nothing for this key; the fragment then shows only the themed
        // background.
        NativeAdsWrapper adWrapper = NativeAdCache.getInstance().getAd(key);

        if (adWrapper != null) {
            // The last constructor flag and setIsInPager are turned on only for non-phone screens.
            adView = new NativeAdGroupView(getContext(), false, true, !ScreenUtils.isPhone());
            if (!ScreenUtils.isPhone()) {
                adView.setIsInPager(true);
            }
            // Tablets get a fraction of screen width: landscape keeps width - width/2, portrait
            // width - width/4 (integer division), e.g. 1080 gives 540 or 810. Phones fill the
            // parent.
            final int screenWidth = ScreenUtils.isPhone() ? RelativeLayout.LayoutParams.MATCH_PARENT :
                    ScreenUtils.getScreenType(getActivity()) == Configuration.ORIENTATION_LANDSCAPE ?
                            ScreenUtils.getScreenWidth() - ScreenUtils.getScreenWidth()/2 :
                                ScreenUtils.getScreenWidth() - ScreenUtils.getScreenWidth()/4;
            final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
                    screenWidth,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            adViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewGroup.addView(adView, adViewLayoutParams);
            adView.setAdWrapper(adWrapper);
            adView.applyTheme();
            // Any ad type other than NativeAppInstallAd falls through to the content layout.
            if (adWrapper.getNativeGenericAd() instanceof NativeAppInstallAd) {
                showAppInstallAd();
            } else {
                showContentAd();
            }
        }

        // Applied whether or not an ad was found.
        applyThemeBackground(viewGroup);

        return viewGroup;
    }

    @Override
    public void onDestroyView() {
        if (EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * getView() may be null, which applyThemeBackground tolerates by returning early.
     */
    public void onEventMainThread(DoResetStyle event) {
        applyThemeBackground(getView());
        if (adView != null) {
            adView.applyTheme();
        }
    }

    /**
     * The other layout is hidden first so that only one is visible; this does nothing when no ad
     * view was built.
     */
    public final void showContentAd() {
        if (adView != null) {
            adView.hideAppInstallAd();
            adView.showContentAd();
        }
    }

    public final void showAppInstallAd() {
        if (adView != null) {
            adView.hideContentAd();
            adView.showAppInstallAd();
        }
    }

    public final void applyThemeBackground(final View view) {
        if (view == null) return;

        // Reads the settings_theme value with a default of 0, so a missing setting gives white.
        if (ApiEngineHelper.getSettings().getIntValue("settings_theme", 0) == 0) {
            view.setBackgroundColor(Color.WHITE);
        } else {
            view.setBackgroundColor(Color.BLACK);
        }
    }
}
