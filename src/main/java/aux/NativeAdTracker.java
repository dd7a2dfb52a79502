/*
 * Binds a native ad's data to a caller-supplied view tree and later undoes that binding. bind
 * records the root view, registers it with the StatTracker and walks the tree through
 * setupClickListeners, which attaches the shared CardClickHandler, sets up a card slider, an
 * in-media card view or an auto-scroll controller, and records the resulting mode in state.
 * release reverses this and copies the card views' state into savedState, so the next bind
 * restores the card position. checkVisibility and getVisibleCardNumbers read the bound views only
 * through weak references and report what is on screen. release clears clickableRefs, so a later
 * bind with no view list falls back to attaching listeners across the whole tree.
 */
package aux;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.common.models.ImageData;
import com.my.target.nativeads.views.MediaAdView;
import com.my.target.nativeads.views.PromoCardRecyclerView;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class NativeAdTracker {

    /**
     * Tracking modes held in state; setupClickListeners picks one during each bind, and
     * getVisibleCardNumbers only answers in the manual-scroll and single-card modes.
     */
    private static final int TRACKING_STATE_NONE = 0;
    private static final int TRACKING_STATE_AUTO_SCROLL = 1;
    private static final int TRACKING_STATE_MANUAL_SCROLL = 2;
    private static final int TRACKING_STATE_SINGLE_CARD = 3;

    public final AdData adData;
    public final StatTracker statTracker;
    public final CardClickHandler clickListener;
    public final boolean hasCards;
    public final boolean hasImage;

    /**
     * Set when the explicit clickable list contains a MediaAdView; that media view is then not
     * given the listener directly, and the media view or its card view is made clickable instead.
     */
    public boolean hasMediaView;
    public int state = TRACKING_STATE_NONE;
    public @Nullable AutoScrollController controller;
    /**
     * Card position captured by release from the slider or the in-media card view and handed back
     * to whichever of them the next bind creates or finds.
     */
    public @Nullable Parcelable savedState;
    public @Nullable WeakReference<View> viewRef;
    /**
     * Non-null only after a bind with an explicit view list; while it is set, the tree walk no
     * longer attaches listeners to arbitrary containers and leaf views.
     */
    public @Nullable HashSet<WeakReference<View>> clickableRefs;
    public @Nullable WeakReference<PromoCardSlider> sliderRef;
    public @Nullable WeakReference<MediaAdView> mediaViewRef;

    public NativeAdTracker(AdData adData, CardClickHandler clickListener) {
        this.clickListener = clickListener;
        this.adData = adData;
        // Any banner in the list switches the ad to card mode, which decides between the slider or
        // card view and the single-image path.
        hasCards = adData.getBanners().size() > 0;

        BannerList<BannerItem> bannerList = adData.getBannerList();
        // hasImage needs both a banner list and a banner inside it; it gates creation of the
        // auto-scroll controller.
        hasImage = bannerList != null && bannerList.getBanner() != null;
        statTracker = StatTracker.create(adData.getStats());
    }

    public static @NonNull NativeAdTracker create(AdData adData, CardClickHandler clickListener) {

        return new NativeAdTracker(adData, clickListener);
    }

    public final int getState() { return state; }

    /**
     * Does nothing until a bind in image mode has built the controller, so calls made before that
     * are lost.
     */
    public final void setAutoScrollEnabled(boolean enabled) {
        AutoScrollController c = controller;
        if (c == null) {
            return;
        }
        if (enabled) {
            c.start();
        } else {
            c.stop();
        }
    }

    /**
     * row is passed through only to the StatTracker.
     */
    public final void bind(@NonNull View view, @Nullable List<View> views, int row) {

        // A null list keeps any clickableRefs left from an earlier bind, so a previous list stays
        // in force unless release ran first.
        if (views != null) {
            clickableRefs = new HashSet<>();
            hasMediaView = false;
            for (View v : views) {
                clickableRefs.add(new WeakReference<>(v));
                if (v instanceof MediaAdView) {
                    hasMediaView = true;
                } else {
                    v.setOnClickListener(clickListener);
                }
            }
        }
        viewRef = new WeakReference<>(view);
        statTracker.trackView(view, row);
        // Reset before the walk because setupClickListeners raises state only when it meets a
        // slider or media view; a tree with neither ends in the none mode.
        state = TRACKING_STATE_NONE;
        setupClickListeners(view);
    }

    /**
     * Recurses depth-first in child index order, so views earlier in the tree are handled first;
     * the order matters for the manual-scroll check in the media view branch.
     */
    public final void setupClickListeners(View view) {
        if (view instanceof ViewGroup) {
            final ViewGroup container = (ViewGroup) view;
            // A slider is only used when the ad has cards; without cards it is treated as an
            // ordinary container below.
            if (hasCards && container instanceof PromoCardRecyclerView) {
                PromoCardSlider pagerRecyclerView = (PromoCardRecyclerView) container;
                state = TRACKING_STATE_MANUAL_SCROLL;
                pagerRecyclerView.setPromoCardSliderListener(clickListener);
                if (savedState != null) {
                    pagerRecyclerView.restoreState(savedState);
                }
                sliderRef = new WeakReference<>(pagerRecyclerView);
            }
            else if (container instanceof MediaAdView) {
                final MediaAdView mediaAdView = (MediaAdView) container;
                mediaViewRef = new WeakReference<>(mediaAdView);
                ImageData imageData = adData.getImageData();
                int width = 0;
                int height = 0;
                // width and height stay 0 without image data, which makes the image branch fall
                // back to the banner list's dimensions.
                if (imageData != null) {
                    width = imageData.getWidth();
                    height = imageData.getHeight();
                    mediaAdView.ʾˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆʾ(width, height);
                }

                if (hasCards) {
                    // A slider met earlier in the walk already owns the cards, so the media view
                    // is left without a card view and manual scroll stays in force.
                    if (state == TRACKING_STATE_MANUAL_SCROLL) {
                        return;
                    }
                    state = TRACKING_STATE_SINGLE_CARD;
                    AdData adData = this.adData;
                    Context context = mediaAdView.getContext();
                    // Only direct children are searched; reusing an existing card view keeps
                    // repeated binds from stacking several card views inside the same media view.
                    PromoCardView promoCardView = findPromoCardView(mediaAdView);
                    if (promoCardView == null) {
                        promoCardView = new PromoCardView(context);
                        mediaAdView.addView(promoCardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    if (savedState != null) {
                        promoCardView.restoreState(savedState);
                    }
                    // With an explicit list, the card view handles clicks only if that list named
                    // a media view; with no list, it always does.
                    promoCardView.setClickable(clickableRefs == null || hasMediaView);
                    promoCardView.setupCards(adData.getBanners());
                    promoCardView.setPromoCardSliderListener(clickListener);
                    mediaAdView.setBackgroundColor(0);
                    promoCardView.setVisibility(View.VISIBLE);
                } else {
                    com.my.target.by imageView = (com.my.target.by) mediaAdView.getImageView();
                    BannerItem bannerItem = null;

                    if (imageData != null) {
                        Bitmap bitmap = imageData.getBitmap();
                        // A cached bitmap is shown at once; otherwise the view is cleared first so
                        // the previous ad's picture is not shown while ImageHelper loads the new
                        // one.
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setImageBitmap(null);
                            ImageHelper.loadImage(imageData, imageView);
                        }
                    } else {
                        imageView.setImageBitmap(null);
                    }

                    // Image mode returns early and never reaches the plain-image setup or the
                    // media view click listener below.
                    if (hasImage) {
                        state = TRACKING_STATE_AUTO_SCROLL;
                        BannerList<BannerItem> bannerList = adData.getBannerList();
                        if (bannerList != null) {
                            // Example: image data absent, so width and height are 0 and the banner
                            // list's width and height are passed to the media view instead.
                            if (height == 0 || width == 0) {
                                mediaAdView.ʾˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆʾ(bannerList.getWidth(), bannerList.getHeight());
                            }
                            bannerItem = bannerList.getBanner();
                        }

                        // The controller is built once per tracker and kept across binds; later
                        // binds only rewire its listeners and attach it to the new media view.
                        if (controller == null && bannerItem != null ) {
                            state = TRACKING_STATE_AUTO_SCROLL;
                            controller = new AutoScrollController(adData, bannerList, bannerItem);
                        }

                        AutoScrollController c = controller;
                        if (c != null ) {
                            c.setListener(clickListener);
                            c.setClickListener(clickListener);
                            c.attach(mediaAdView);
                        }
                        return;
                    }

                    // Plain image: no cards and no banner, so only the image stays visible and the
                    // play button and progress bar are hidden.
                    state = TRACKING_STATE_NONE;
                    mediaAdView.getImageView().setVisibility(View.VISIBLE);
                    mediaAdView.getPlayButtonView().setVisibility(View.GONE);
                    mediaAdView.getProgressBarView().setVisibility(View.GONE);

                    if(clickableRefs == null || hasMediaView)
                    {
                        mediaAdView.setOnClickListener(clickListener);
                    }
                }
            } else {
                // Ordinary containers get the listener only when no explicit list was given, then
                // each child is processed the same way.
                if (clickableRefs == null) {
                    container.setOnClickListener(clickListener);
                }
                for (int i = 0; i < container.getChildCount(); i++) {
                    View child = container.getChildAt(i);
                    if (child != null) {
                        setupClickListeners(child);
                    }
                }
            }
        } else if (view instanceof com.my.target.bs) {
            // this view keeps its own click handling
        } else {
            // Leaf views follow the same rule as containers: listener only without an explicit
            // list.
            if (clickableRefs == null) {
                view.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Undoes bind in reverse order of concern: stops the timer, detaches the slider and media
     * view, removes click listeners, then stops stat tracking and drops the root reference.
     */
    public final void release() {
        View mView = viewRef != null ? viewRef.get() : null;
        pauseTimer();

        WeakReference<PromoCardSlider> refSlider = sliderRef;
        if (refSlider != null) {
            PromoCardSlider pagerRecyclerView =   refSlider.get();
            if (pagerRecyclerView != null) {
                // The listener is removed before the state is read and the slider released, so no
                // callback reaches the handler during teardown.
                pagerRecyclerView.setPromoCardSliderListener(null);
                savedState = pagerRecyclerView.getState();
                pagerRecyclerView.release();
            }
            sliderRef = null;
        }

        // Cancels any pending image load for this ad, hides the media controls and removes the
        // image, size, listener and card view that setupClickListeners installed.
        WeakReference<MediaAdView> refMediaAdView = mediaViewRef;
        if (refMediaAdView != null) {
            MediaAdView mediaAdView = refMediaAdView.get();
            if (mediaAdView != null) {
                ImageData imageData = adData.getImageData();
                com.my.target.by imageView = (com.my.target.by) mediaAdView.getImageView();
                if (imageData != null) {
                    ImageHelper.unbind(imageData, imageView);
                }
                mediaAdView.getProgressBarView().setVisibility(View.GONE);
                mediaAdView.getPlayButtonView().setVisibility(View.GONE);
                imageView.setImageData(null);
                mediaAdView.ʾˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆˆʾ(0,0);
                mediaAdView.setOnClickListener(null);
                mediaAdView.setBackgroundColor(-1118482);
                PromoCardView promoCardView = findPromoCardView(mediaAdView);
                if (promoCardView != null) {
                    // If both a slider and an in-media card view were bound, this value overwrites
                    // the slider's saved state.
                    savedState = promoCardView.getState();
                    promoCardView.release();
                    promoCardView.setVisibility(View.GONE);
                }
            }
            mediaViewRef = null;
        }

        // With an explicit list only those views are cleared; otherwise the whole tree is walked,
        // skipping the subtrees the walk did not wire.
        if (clickableRefs != null) {
            for (WeakReference<View> refView1 : clickableRefs) {
                if (refView1 != null) {
                    View clickableView = refView1.get();
                    if (clickableView != null) {
                        clickableView.setOnClickListener(null);
                    }
                }
            }
            clickableRefs = null;
        } else  if (mView != null) {
            clearClickListeners(mView);
        }

        // Untracked only while the root view is still alive; a collected view cannot be passed to
        // the StatTracker.
        if (mView != null) {
            statTracker.untrackView(mView);
        }

        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * Returns -1 once the root view has been collected, 0 when it is hidden, detached or below
     * half opacity, and 1 when enough of its area is on screen.
     */
    public final int checkVisibility() {
        boolean isVisible = false;
        View view = viewRef != null ? viewRef.get() : null;
        if (view == null) return -1;
        int visibility = view.getVisibility();
        if (visibility != View.VISIBLE || view.getParent() == null) {
            return 0;
        }
        if (view.getAlpha() < 0.5f) {
            return 0;
        }
        Rect rect  = new Rect();
        if (view.getGlobalVisibleRect(rect)) {
            // Example: a 200 by 100 view with 200 by 60 on screen gives 12000 against 20000 times
            // a 0.5 threshold, that is 10000, so the result is 1.
            double visibleArea = rect.width() * rect.height();
            double totalArea = view.getWidth() * view.getHeight();
            if (visibleArea >= totalArea * adData.getVisibilityThreshold()) {
                isVisible = true;
            }
        }
        return  isVisible ? 1 : 0;
    }

    public final void pauseTimer() {
        if (controller != null) {
            controller.pause();
        }
    }

    /**
     * Returns null in the none and auto-scroll modes, or when the slider or media view has been
     * collected.
     */
    public final @Nullable int[] getVisibleCardNumbers() {
        int[] result = null;

        if (state == TRACKING_STATE_MANUAL_SCROLL) {

            WeakReference<PromoCardSlider> refSlider = sliderRef;
            PromoCardSlider pagerRecyclerView = null;

            if (refSlider != null) {
                pagerRecyclerView = refSlider.get();
                if (pagerRecyclerView != null) {
                    result = pagerRecyclerView.getVisibleCardNumbers();
                }
            }
        } else if (state == TRACKING_STATE_SINGLE_CARD) {

            WeakReference<MediaAdView> refMediaAdView = mediaViewRef;
            MediaAdView mediaAdView = null;

            if (refMediaAdView != null) {
                mediaAdView = refMediaAdView.get();
                if (mediaAdView != null) {
                    PromoCardView promoCardView = findPromoCardView(mediaAdView);
                    if (promoCardView != null) {
                        result = promoCardView.getVisibleCardNumbers();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Null both before the first bind and after release, since either leaves no live root view.
     */
    public final  @Nullable Context getContext() {
        WeakReference<View> refView = viewRef;
        View view = null;
        if (refView != null) {
            view = refView.get();
            if (view != null) {
                return view.getContext();
            }
        }
        return null;
    }

    /**
     * This mirrors setupClickListeners. Card slider (when the ad has cards) and MediaAdView
     * subtrees are skipped whole, including their own listener.
     */
    public final void clearClickListeners(View view) {
        if (view instanceof ViewGroup) {
            // card sliders and media views keep their listeners
            if (!(hasCards && view instanceof PromoCardRecyclerView) && !(view instanceof MediaAdView)) {
                ViewGroup container = (ViewGroup) view;
                for (int i = 0; i < container.getChildCount(); i++) {
                    View child = container.getChildAt(i);
                    if (child != null) {
                        clearClickListeners(child);
                    }
                }
                // The container's own listener is cleared after its children, matching the
                // whole-tree walk that set it.
                container.setOnClickListener(null);
            }
        } else {
            view.setOnClickListener(null);
        }
    }

    @Nullable
    public static PromoCardView findPromoCardView(MediaAdView mediaAdView) {
        for (int i = 0; i < mediaAdView.getChildCount(); i++) {
            View child = mediaAdView.getChildAt(i);
            if (child instanceof PromoCardView) {
                return (PromoCardView)child;
            }
        }
        return null;
    }


    /**
     * One object serves as the click, auto-scroll and slider listener, so the tracker hands the
     * same handler to every component it wires.
     */
    public interface CardClickHandler extends View.OnClickListener,
            AutoScrollController.AutoScrollListener, PromoCardSlider.PromoCardSliderListener
    { }

}
