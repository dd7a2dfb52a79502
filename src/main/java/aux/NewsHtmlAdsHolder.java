/*
 * Shows a banner ad in this holder's view and colors the view's background for the current theme.
 * For users who are not subscribed, the ad's block id and size are set once per holder. Loading is
 * then retried on each bind until the load callback sets adLoaded. close destroys the ad view and
 * nulls it, so later binds make no ad calls but still apply the background.
 */
package aux;

import android.view.View;

import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.AdView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.HtmlAdsWrapper;
import ru.belrolia.victory75.R;

public final class NewsHtmlAdsHolder extends BaseViewHolder2 implements Themeable {
    public AdView mAdViewY;
    public final View rootView;

    public boolean blockIdSet;

    public boolean adLoaded;

    public HtmlAdsWrapper adData;

    public boolean themeChanged;

    public NewsHtmlAdsHolder(View rootView) {
        super(rootView);

        this.rootView = rootView;

        this.adData = null;

        mAdViewY = (AdView) rootView.findViewById(R.id.banner_view);
    }

    @Override
    public void close() {
        if (mAdViewY != null) {
            mAdViewY.destroy();
        }
        mAdViewY = null;
    }

    @Override
    public void setTheme(int pTheme) {
        theme = pTheme;
        themeChanged = true;
    }

    public final void onBind(final HtmlAdsWrapper pDataNativeAd) {
        ApiEngineHelper apiEngHp = ApiEngineHelper.getInstance();

        boolean isSubscribed = apiEngHp.isSubscribed();


        if (!isSubscribed) {
            // Only the first unsubscribed bind applies a block id, so a later wrapper with a
            // different id does not change the banner.
            if (!blockIdSet) {
                blockIdSet = true;
                if (mAdViewY != null) {
                    mAdViewY.setBlockId(pDataNativeAd.getId());
                    mAdViewY.setAdSize(AdSize.BANNER_300x250);
                }
            }

            // Each bind before a successful load builds a new request and replaces the listener. A
            // failed load leaves adLoaded false, so the next bind tries again.
            if (!adLoaded) {
                AdRequest request = new AdRequest.Builder().build();
                if (mAdViewY != null) {
                    mAdViewY.setAdEventListener(new AdEventListener.SimpleAdEventListener() {
                        @Override
                        public void onAdLoaded() {
                            adLoaded = true;
                        }

                        @Override
                        public void onAdFailedToLoad(AdRequestError error) {
                        }
                    });
                }

                if (mAdViewY != null) {
                    mAdViewY.loadAd(request);
                }

            }
        }

        // This runs on every bind, subscribed or not, using the theme value last stored by
        // setTheme.
        int bgColor = ThemeColors.getNewsBgColor(rootView.getContext(), theme);
        rootView.setBackgroundColor(bgColor);
    }
}
