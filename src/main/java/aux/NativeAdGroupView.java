/*
 * Builds one native-ad cell on top of the Yandex native ads SDK and counts when it has been seen
 * long enough to mark the ad as impressed. The constructor picks a layout from pager mode, phone
 * or tablet, and big or small ad. It then registers the layout's widgets with three SDK ad views:
 * image, app install and content. setAdWrapper binds the wrapper's ad to the view that matches its
 * runtime type, and applyTheme recolours the cell for the day or night theme. Two checker views,
 * or an ImpressedStateChanged event, start and stop a 2-second timer that calls setImpressed(true)
 * on the wrapper.
 */
package aux;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAdView;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeContentAdView;
import com.yandex.mobile.ads.nativeads.NativeImageAd;
import com.yandex.mobile.ads.nativeads.NativeImageAdView;

import java.util.Timer;
import java.util.TimerTask;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.event.ImpressedStateChanged;
import ru.belrolia.reader4.ui.view.AdCheckerView;
import ru.belrolia.reader4.ui.view.RatingView;
import ru.belrolia.victory75.R;

/**
 * The chosen layout is inflated straight into this RelativeLayout, so every later findViewById
 * searches that layout. Callers pick which of the three ad views is shown with the show and hide
 * methods.
 */
public class NativeAdGroupView extends RelativeLayout {
    /**
     * Both margins are converted from dp to pixels once, when the class loads, and the fractional
     * part is dropped.
     */
    public static final int MARGIN_LARGE = ScreenUtils.dpToPxTruncated(24);
    public static final int MARGIN_MEDIUM = ScreenUtils.dpToPxTruncated(16);
    public boolean isSingleColumn;

    public View articleLine1;
    public View articleLine2;

    // set while the top ad checker is visible
    public boolean impressed;

    /**
     * Set by setAdWrapper; the impression timer and onEventMainThread compare against it, and a
     * null value means no impression is recorded.
     */
    public NativeAdsWrapper adWrapper;
    /**
     * Non-null only while a 2-second impression countdown is pending; stopImpressionTimer cancels
     * it and clears it again.
     */
    public TimerTask impressionTask;
    public Timer impressionTimer;
    /**
     * Called back with refresh() each time the view is attached to a window, for example when a
     * recycled cell comes back on screen.
     */
    public Refreshable attachedListener;

    /**
     * When true, applyTheme uses the night colours whatever the stored theme setting says.
     */
    public boolean alwaysBlackTheme;

    /**
     * Decides the layout only during construction; changing it later does not inflate a new
     * layout.
     */
    public boolean inPager;

    public RelativeLayout uiAdsContainer;

    public NativeImageAdView imageAdView;

    public TextView imageAdAge;

    public TextView imageAdSponsored;

    public Button imageAdFeedback;

    public ImageView imageAdIcon;

    public TextView imageAdTitle;

    public TextView imageAdBody;

    public ImageView imageAdFavicon;

    public TextView imageAdDomain;

    public TextView imageAdPrice;

    public RatingView imageAdRating;

    public TextView imageAdReviewCount;

    public Button imageAdCallToAction;

    public MediaView imageAdMedia;

    public TextView imageAdWarning;

    //region App Install

    public NativeAppInstallAdView appInstallAdView;

    public FrameLayout appInstallAgeContainer;

    public TextView appInstallAge;

    public TextView appInstallBody;

    public Button appInstallCallToAction;

    public TextView appInstallPrice;

    public RatingView appInstallRating;

    public ViewGroup appInstallSponsoredLayout;

    public TextView appInstallSponsored;

    public TextView appInstallTitle;

    public TextView appInstallWarning;

    //endregion

    //region Content

    public final ImageView contentImage;

    public NativeContentAdView contentAdView;

    public FrameLayout contentAgeContainer;

    public TextView contentAge;

    public TextView contentBody;

    public TextView contentDomain;

    public ViewGroup contentSponsoredLayout;

    public TextView contentSponsored;

    public TextView contentTitle;

    //endregion

    public final AdCheckerView topAdChecker;
    public final AdCheckerView bottomAdChecker;
    /**
     * Shares the log tag of NativeAdCache.
     */
    public static final String TAG = NativeAdCache.TAG;

    /**
     * Becomes true once a countdown finishes while a wrapper is set. After that,
     * startImpressionTimer does nothing until resetImpressionArmed clears it, so each binding is
     * reported as impressed only once.
     */
    public boolean impressionArmed;
    // set while the bottom ad checker is visible
    public boolean adVisible;

    /**
     * Builds a cell outside a pager.
     */
    public NativeAdGroupView(Context context, boolean isSingleColumn, boolean isBigAd) {
        this(context, isSingleColumn, isBigAd, false);
    }

    /**
     * A pager cell always uses the big layout and gets none of the phone margin or width changes
     * below. Outside a pager, the device type and ad size choose the layout and adjust its
     * margins.
     */
    public NativeAdGroupView(Context context, boolean isSingleColumn, boolean isBigAd, boolean inPager) {
        super(context);
        this.isSingleColumn = isSingleColumn;
        this.inPager = inPager;
        if (this.inPager) {
            LayoutInflater.from(context)
                    .inflate(R.layout.native_yandex_ad_big_cell_group_view, this);
        } else {
            // On a phone, a big ad uses the landscape layout only when the screen type is
            // landscape, and the portrait big layout otherwise. A small ad uses the article
            // layout.
            if (ScreenUtils.isPhone()) {
                if (isBigAd) {
                    // The cast requires the context to be an Activity whenever a big ad is built
                    // outside a pager on a phone.
                    if (ScreenUtils.isPhone() && ScreenUtils.getScreenType((Activity) context) == Configuration.ORIENTATION_LANDSCAPE) {
                        LayoutInflater.from(context).inflate(R.layout.native_yandex_ad_big_cell_group_view_phone_landscape, this);
                    } else {
                        LayoutInflater.from(context)
                                .inflate(R.layout.native_yandex_ad_big_cell_group_view, this);
                    }
                } else {
                    LayoutInflater.from(context)
                            .inflate(R.layout.native_yandex_ad_cell_group_view_article, this);
                }
            } else {
                // Tablets inflate the same layout for big and small ads.
                if (isBigAd) {
                    LayoutInflater.from(context)
                            .inflate(R.layout.native_yandex_ad_big_cell_group_view_tablet, this);

                } else {
                    LayoutInflater.from(context)
                            .inflate(R.layout.native_yandex_ad_big_cell_group_view_tablet, this);
                }
            }

            // A small single-column ad on a phone gets 16 dp side margins on both the app install
            // and content groups. The layout params are cast to LinearLayout.LayoutParams, so both
            // groups must sit inside a LinearLayout in every layout this branch can use.
            if (ScreenUtils.isPhone() && !isBigAd && isSingleColumn) {

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id
                        .appinstall_margin_group).getLayoutParams();

                LinearLayout.LayoutParams paramsContent = (LinearLayout.LayoutParams)
                        findViewById(R.id
                        .content_margin_group).getLayoutParams();

                if (ScreenUtils.isPhone()) {
                    params.setMargins(MARGIN_MEDIUM, 0, MARGIN_MEDIUM, 0);
                    paramsContent.setMargins(MARGIN_MEDIUM, 0, MARGIN_MEDIUM, 0);
                } else {
                    params.setMargins(MARGIN_LARGE, 0, MARGIN_LARGE, 0);
                    paramsContent.setMargins(MARGIN_LARGE, 0, MARGIN_LARGE, 0);
                }
            }
        }

        // Every layout that can be inflated above must contain these ids. A missing id gives null,
        // and the setter calls that follow would then throw a NullPointerException.
        this.uiAdsContainer = (RelativeLayout) this.findViewById(R.id
                .ui_native_ads_relative_layout);

        //region Image / Banner

        this.imageAdView = (NativeImageAdView)
                this.findViewById(R.id.image_ad_native_ad_container);

        this.imageAdAge = (TextView)
                this.findViewById(R.id.image_ad_age);

        this.imageAdSponsored = (TextView)
                this.findViewById(R.id.image_ad_sponsored);

        this.imageAdFeedback = (Button)
                this.findViewById(R.id.image_ad_feedback);
        // Registering the feedback button lets the SDK handle the feedback control for image ads.
        this.imageAdView.setFeedbackView(this.imageAdFeedback);

        this.imageAdIcon = (ImageView) this.findViewById(R.id.image_ad_icon);

        this.imageAdTitle = (TextView) this.findViewById(R.id.image_ad_title);

        this.imageAdBody = (TextView) this.findViewById(R.id.image_ad_body);

        this.imageAdFavicon = (ImageView)
                this.findViewById(R.id.image_ad_favicon);

        this.imageAdDomain = (TextView)
                this.findViewById(R.id.image_ad_domain);

        this.imageAdPrice = (TextView) this.findViewById(R.id.image_ad_price);

        this.imageAdRating = (RatingView) this.findViewById(R.id.image_ad_rating);

        this.imageAdReviewCount = (TextView)
                this.findViewById(R.id.image_ad_review_count);

        this.imageAdCallToAction = (Button)
                this.findViewById(R.id.image_ad_call_to_action);

        this.imageAdMedia = (MediaView) this.findViewById(R.id.image_ad_media);
        // The media view is registered so the SDK can draw the image ad's media into it.
        this.imageAdView.setMediaView(this.imageAdMedia);

        this.imageAdWarning = (TextView)
                this.findViewById(R.id.image_ad_warning);

        //endregion

        //region App Install

        this.appInstallAdView = (NativeAppInstallAdView)
                this.findViewById(R.id.native_appinstall_ad_container);

        this.appInstallAgeContainer = (FrameLayout)
                this.findViewById(R.id.appinstall_age_container);

        this.appInstallAge = (TextView) this.findViewById(R.id.appinstall_age);
        // Each widget is registered with the app install ad view so that bindAppInstallAd in
        // setAdWrapper can fill it. A widget that is found but never registered is left for the
        // theme code alone.
        this.appInstallAdView.setAgeView(this.appInstallAge);

        this.appInstallBody = (TextView) this.findViewById(R.id.appinstall_body);
        this.appInstallAdView.setBodyView(this.appInstallBody);

        this.appInstallCallToAction = (Button)
                this.findViewById(R.id.appinstall_call_to_action);
        this.appInstallAdView.setCallToActionView(this.appInstallCallToAction);

        ImageView appInstallIcon = (ImageView)
                this.findViewById(R.id.appinstall_icon);
        this.appInstallAdView.setIconView(appInstallIcon);

        this.appInstallPrice = (TextView) this.findViewById(R.id.appinstall_price);
        this.appInstallAdView.setPriceView(this.appInstallPrice);

        this.appInstallRating = (RatingView)
                this.findViewById(R.id.appinstall_rating);
        this.appInstallAdView.setRatingView(this.appInstallRating);

        appInstallSponsoredLayout = (ViewGroup) findViewById(R.id.appinstall_sponsored_layout);

        this.appInstallSponsored = (TextView)
                this.findViewById(R.id.appinstall_sponsored);
        this.appInstallAdView.setSponsoredView(this.appInstallSponsored);

        this.appInstallTitle = (TextView) this.findViewById(R.id.appinstall_title);
        this.appInstallAdView.setTitleView(this.appInstallTitle);

        this.appInstallWarning = (TextView) this.findViewById(R.id.appinstall_warning);
        this.appInstallAdView.setWarningView(this.appInstallWarning);

        // Only big layouts have the app install image. For small ads the final contentImage field
        // stays null, so code that reads it must handle null.
        if (isBigAd) {
            ImageView appInstallImage = (ImageView) this.findViewById(R.id.content_image_app);
            this.appInstallAdView.setImageView(appInstallImage);
            this.contentImage = appInstallImage;
        } else {
            this.contentImage = null;
        }

        //endregion

        //region Content

        this.contentAdView = (NativeContentAdView)
                this.findViewById(R.id.native_content_ad_container);

        this.contentAgeContainer = (FrameLayout) this.findViewById(R.id.content_age_container);

        this.contentAge = (TextView) this.findViewById(R.id.content_age);
        this.contentAdView.setAgeView(this.contentAge);

        this.contentBody = (TextView) this.findViewById(R.id.content_body);
        this.contentAdView.setBodyView(this.contentBody);

        this.contentDomain = (TextView) this.findViewById(R.id.content_domain);
        this.contentAdView.setDomainView(this.contentDomain);
        // This local view, not the contentImage field, is the content ad's image and is registered
        // at the setImageView call below.
        ImageView contentImage = (ImageView)
                this.findViewById(R.id.content_image);

        // Multi-column small ads on a phone get a fixed 110 dp content image. Setting the minimum
        // width as well keeps the view from being measured narrower than that.
        if (!inPager && ScreenUtils.isPhone() && !isSingleColumn && !isBigAd) {
            LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) contentImage.getLayoutParams();
            parms.width = ScreenUtils.dpToPxTruncated(110);
            contentImage.setMinimumWidth(parms.width);

            // In this multi-column case the content group gets no left margin and only a right
            // margin, while the app install group keeps 16 dp on both sides.
            LinearLayout.LayoutParams paramsAppInstall = (LinearLayout.LayoutParams)
                    findViewById(R.id
                            .appinstall_margin_group).getLayoutParams();

            LinearLayout.LayoutParams paramsContent = (LinearLayout.LayoutParams)
                    findViewById(R.id
                            .content_margin_group).getLayoutParams();
            if (ScreenUtils.isPhone()) {
                paramsAppInstall.setMargins(MARGIN_MEDIUM, 0, MARGIN_MEDIUM, 0);
                paramsContent.setMargins(0, 0, MARGIN_MEDIUM, 0);
            } else {
                paramsAppInstall.setMargins(MARGIN_LARGE, 0, MARGIN_LARGE, 0);
                paramsContent.setMargins(0, 0, MARGIN_LARGE, 0);
            }
        }

        this.contentAdView.setImageView(contentImage);

        contentSponsoredLayout = (ViewGroup) findViewById(R.id.content_sponsored_layout);

        this.contentSponsored = (TextView)
                this.findViewById(R.id.content_sponsored);
        this.contentAdView.setSponsoredView(contentSponsored);

        this.contentTitle = (TextView)
                this.findViewById(R.id.content_title);
        this.contentAdView.setTitleView(this.contentTitle);

        TextView contentWarning = (TextView)
                this.findViewById(R.id.content_warning);

        // This check does not test for a phone, so multi-column small ads on tablets also get 16
        // dp side margins on the content warning.
        if (!inPager && !isSingleColumn && !isBigAd) {
            // content ad
            LinearLayout.LayoutParams paramsAppInstall = (LinearLayout.LayoutParams)
                    contentWarning.getLayoutParams();
            paramsAppInstall.setMargins(MARGIN_MEDIUM, 0, MARGIN_MEDIUM, 0);
        }

        // The warning view is registered only after its margins are set, so the SDK fills a view
        // that is already in its final position.
        this.contentAdView.setWarningView(contentWarning);

        // Tablets outside a pager get fixed sp sizes. Large screens use 2 sp more for most fields
        // (app install body 20 instead of 18), while content titles stay at 20 in both cases.
        if (!inPager && !ScreenUtils.isPhone()) {
            if (ScreenUtils.isLargeScreen()) {
                appInstallTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                appInstallBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                appInstallWarning.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                appInstallAge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                appInstallPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                contentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                contentBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                contentAge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            } else {
                appInstallTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                appInstallBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                appInstallWarning.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                appInstallAge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                appInstallPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                contentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                contentBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                contentAge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
        }

        articleLine1 = findViewById(R.id.view_article_line1);
        articleLine2 = findViewById(R.id.view_article_line2);
        // The second divider line starts hidden (GONE, so it takes no space); applyTheme changes
        // only its colour, not its visibility.
        hideArticleLine2();

        // the impression timer runs only while both the top and the bottom checker are visible
        this.topAdChecker = (AdCheckerView) this.findViewById(R.id.view_ad_checker_top);
        // Each checker sets its own flag and starts the countdown only if the other flag is
        // already set. Closing either checker stops it, so the 2 seconds must pass with both
        // checkers visible at the same time.
        this.topAdChecker.setOnViewVisibilityListener(new SearchCallback() {
            @Override
            public void onSearchOpened() {
                impressed = true;
                if (adVisible) {
                    startImpressionTimer();
                }
            }

            @Override
            public void onSearchClosed() {
                impressed = false;
                stopImpressionTimer();
            }
        });
        // Mirrors the top checker: for example, top visible (impressed true) and then bottom
        // visible makes adVisible true and starts the timer.
        this.bottomAdChecker = (AdCheckerView) this.findViewById(R.id.view_ad_checker_bottom);
        this.bottomAdChecker.setOnViewVisibilityListener(new SearchCallback() {
            @Override
            public void onSearchOpened() {
                adVisible = true;
                if (impressed) {
                    startImpressionTimer();
                }
            }

            @Override
            public void onSearchClosed() {
                adVisible = false;
                stopImpressionTimer();
            }
        });
    }

    public NativeAppInstallAdView getNativeAppInstallAdView() {
        return appInstallAdView;
    }

    public NativeContentAdView getNativeContentAdView() {
        return contentAdView;
    }

    public NativeImageAdView getNativeImageAdView() {
        return imageAdView;
    }

    /**
     * The listener is notified after the superclass has attached the view, so it can safely work
     * with a view that is already on screen.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachedListener != null) {
            attachedListener.refresh();
        }
    }

    /**
     * Events for other wrappers are ignored; with no wrapper set, the equals check against null
     * returns early. A matching event starts or stops the countdown directly, without looking at
     * the checker flags.
     */
    public void onEventMainThread(ImpressedStateChanged sourceEvent) {
        if (!sourceEvent.getNativeAdsWrapper().equals(this.adWrapper))
            return;
        if (sourceEvent.isImpressing()) {
            startImpressionTimer();
        } else {
            stopImpressionTimer();
        }
    }

    /**
     * The wrapper must not be null, because it is dereferenced at once. Binding failures are only
     * reported to CrashReporter and never thrown, so the cell stays on screen unbound. This method
     * binds the ad but does not change which ad view is visible.
     */
    public void setAdWrapper(NativeAdsWrapper adWrapper) {
        this.adWrapper = adWrapper;
        // The type check decides which SDK bind method runs; each branch casts and binds to the
        // view made for that ad type.
        if (this.adWrapper.getNativeGenericAd() instanceof NativeAppInstallAd) {
            //appinstall
            NativeAppInstallAd nativeAppInstallAd = (NativeAppInstallAd) adWrapper.getNativeGenericAd();
            try {
                nativeAppInstallAd.bindAppInstallAd(getNativeAppInstallAdView());
            } catch (NativeAdException e) {
                CrashReporter.recordException(e);
            }
        } else if (this.adWrapper.getNativeGenericAd() instanceof NativeContentAd) {
            try {
                //content
                NativeContentAd nativeAppContent = (NativeContentAd) adWrapper.getNativeGenericAd();
                nativeAppContent.bindContentAd(getNativeContentAdView());
            } catch (NativeAdException e) {
                CrashReporter.recordException(e);
            }
        } else if (this.adWrapper.getNativeGenericAd() instanceof NativeImageAd) {
            try {
                //banner
                NativeImageAd nativeAppImage = (NativeImageAd) adWrapper.getNativeGenericAd();
                nativeAppImage.bindImageAd(getNativeImageAdView());
            } catch (NativeAdException e) {
                CrashReporter.recordException(e);
            }
        } else {
            // An ad of any other type is reported as an error and no ad view is bound.
            CrashReporter.recordException(new IllegalArgumentException("Unknown type of ad"));
        }
    }

    public void setAlwaysBlackTheme(boolean alwaysBlackTheme) {
        this.alwaysBlackTheme = alwaysBlackTheme;
    }

    public void setAttachedListener(Refreshable refModuleView) {
        attachedListener = refModuleView;
    }

    /**
     * Only updates the field; the layout and sizes chosen in the constructor stay as they were.
     */
    public void setIsInPager(boolean inPager) {
        this.inPager = inPager;
    }

    /**
     * Reads the theme preference each time it is called, so calling it again after the setting
     * changes repaints the cell. It resets colours, fonts and age-container visibility on the
     * widgets used by the app install and content layouts.
     */
    public void applyTheme() {
        int mNightMode = ApiEngineHelper
                .getPreferences().getIntValue("settings_theme", 0);
        // A stored value of 1 selects night mode, and a missing setting defaults to 0 (day).
        // alwaysBlackTheme forces night mode either way.
        boolean isNightMode = mNightMode == 1 || alwaysBlackTheme;
        // Night mode takes its background from a colour resource and day mode from a fixed ARGB
        // constant. The rating view gets the same colour so it blends into the cell.
        int colorBack = isNightMode ? getContext().getResources().getColor(R.color.yand_banner_background_black_theme) : 0xfff8f8f8;
        this.setBackgroundColor(colorBack);
        this.appInstallRating.setBackgroundColor(colorBack);

        int colorLine = isNightMode ? 0xffdddddd : 0xffd9dadc;

        this.articleLine1.setBackgroundColor(colorLine);
        this.articleLine2.setBackgroundColor(colorLine);

        // INVISIBLE hides the first divider line but keeps its space in the layout, unlike the
        // GONE used for the second line.
        this.articleLine1.setVisibility(View.INVISIBLE);

        int titlePressed = isNightMode ? 0xffdddddd : 0xff000000;
        int titleNotPressed = isNightMode ? 0xffdddddd : 0xff000000;
        int bodyPressed = isNightMode ? 0xffaaaaaa : 0xff666666;
        int bodyNotPressed = isNightMode ? 0xffaaaaaa : 0xff666666;
        // ColorStateList uses the first state set that matches, and the empty set matches every
        // state, so the pressed entry must come first. The pressed and normal values are equal
        // here, so pressing does not change the colour.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{} // normal
        };
        int[] titleColors = new int[]{
                titlePressed, // pressed
                titleNotPressed, // normal
        };
        ColorStateList titleColorList = new ColorStateList(states, titleColors);

        this.contentTitle.setTextColor(titleColorList);
        this.contentTitle.setTypeface(FontCache.getInstance().getRegularSmallCell());

        this.appInstallTitle.setTextColor(titleColorList);
        this.appInstallTitle.setTypeface(FontCache.getInstance().getRegularSmallCell());

        this.contentAge.setTextColor(titleColorList);
        this.contentAge.setTypeface(FontCache.getInstance().getItalic());

        // Both age containers are made visible on every call to applyTheme.
        this.contentAgeContainer.setVisibility(View.VISIBLE);
        this.appInstallAge.setTextColor(titleColorList);
        this.appInstallAge.setTypeface(FontCache.getInstance().getItalic());
        this.appInstallAgeContainer.setVisibility(View.VISIBLE);

        int[] bodyColors = new int[]{
                bodyPressed, // pressed
                bodyNotPressed, // normal
        };
        ColorStateList bodyColorList = new ColorStateList(states, bodyColors);
        this.contentBody.setTextColor(bodyColorList);
        this.appInstallBody.setTextColor(bodyColorList);

        this.contentSponsored.setTextColor(titleColorList);
        this.appInstallSponsored.setTextColor(titleColorList);

        if (isNightMode) {
            this.contentSponsoredLayout.setBackgroundResource(R.drawable.direct);
            this.appInstallSponsoredLayout.setBackgroundResource(R.drawable.direct);

        } else {
            this.contentSponsoredLayout.setBackgroundResource(R.drawable.direct_light);
            this.appInstallSponsoredLayout.setBackgroundResource(R.drawable.direct_light);
        }

        // The domain colours are loaded through the application's resources, not the view's
        // context. The day or night resource is used for both states.
        int colorDomainNotPressed = ReaderApp.getInstance().getResources().getColor(R.color.date_color);
        int colorDomainPressed = ReaderApp.getInstance().getResources().getColor(R.color.date_color);
        if (isNightMode) {
            colorDomainNotPressed = ReaderApp.getInstance().getResources().getColor(R.color.date_color_black);
            colorDomainPressed = ReaderApp.getInstance().getResources().getColor(R.color.date_color_black);
        }
        int[] colorsDomain = new int[]{
                colorDomainNotPressed, // pressed
                colorDomainPressed // normal
        };
        ColorStateList colorStateDomain = new ColorStateList(states, colorsDomain);
        this.contentDomain.setTypeface(FontCache.getInstance().getBold());
        this.contentDomain.setTextColor(colorStateDomain);
    }

    public void showAppInstallAd() {
        this.appInstallAdView.setVisibility(View.VISIBLE);
    }

    public void showContentAd() {
        this.contentAdView.setVisibility(View.VISIBLE);
    }

    public void showImageAd() {
        this.imageAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns at once if a countdown is already pending or an impression was already recorded, so
     * repeated visibility callbacks do not stack timers. Each call that gets past the check
     * creates a new Timer, which runs on its own background thread.
     */
    public final void startImpressionTimer() {
        if (impressionTimer != null || impressionArmed)
            return;
        impressionTimer = new Timer();
        impressionTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's thread, so the state changes and the wrapper
                // update are posted to the main thread, where the visibility callbacks also run.
                ReaderApp.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Arms only when a wrapper exists. If the wrapper is null, impressionArmed
                        // stays false and a later visibility change can start a new countdown.
                        impressionArmed = adWrapper != null;
                        stopImpressionTimer();
                        if (adWrapper != null) {
                            adWrapper.setImpressed(true);
                        }
                    }
                });
            }
        };
        // Fires once after 2000 ms with no repeat; a stop before then cancels it.
        impressionTimer.schedule(impressionTask, 2000);
    }

    /**
     * Cancelling the Timer drops its pending task and ends its thread. Clearing the field lets
     * startImpressionTimer create a new one.
     */
    public final void stopImpressionTimer() {
        if (impressionTimer != null) {
            impressionTimer.cancel();
            impressionTimer = null;
        }
    }

    /**
     * GONE also removes the ad view from layout, so it takes no space, unlike INVISIBLE.
     */
    public void hideContentAd() {
        contentAdView.setVisibility(GONE);
    }

    public void hideImageAd() {
        imageAdView.setVisibility(GONE);
    }

    public void hideAppInstallAd() {
        appInstallAdView.setVisibility(GONE);
    }

    public void hideArticleLine2() {
        articleLine2.setVisibility(GONE);
    }

    /**
     * Lets the next startImpressionTimer call count a new impression, for example after a new
     * wrapper has been bound to this view.
     */
    public void resetImpressionArmed() {
        impressionArmed = false;
    }

}
