/*
 * Builds the pages of a swipeable image gallery in which ad slots are mixed among the images.
 * setItems copies the media list, lets insertAds place ad stubs between the images, and then
 * refreshes the pager. instantiateItem calls createPage, which builds a zoomable image view for
 * each Media item and an ad view for each stub. Each ad that insertAds places is cached under its
 * hash code, and that code is kept in pendingAdIds until removePendingAds drops those cache
 * entries.
 */
package aux;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.StubNativeAdsWrapper;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.fragment.BaseFragment;
import ru.belrolia.reader4.ui.gallery.GalleryViewPagerItemAd;
import ru.belrolia.reader4.ui.gallery.GalleryViewPagerItemView;
import ru.belrolia.victory75.R;

public class GalleryAdapter extends PagerAdapter {
    /**
     * Holds Media objects mixed with StubNativeAdsWrapper stubs, so it is left untyped; createPage
     * relies on these being its only two kinds.
     */
    public List items = new ArrayList();
    public RelativeLayout toolbar;
    /**
     * Stays null until the first setItems call, so pages must not be created before then.
     */
    public Context context;
    public View parentView;
    /**
     * Gets each cache key that insertAds uses for an ad; only removePendingAds empties it, so keys
     * from earlier setItems calls stay here until then.
     */
    public List<Integer> pendingAdIds = new ArrayList<>();


    public GalleryAdapter(BaseFragment context, View gallery) {
        toolbar = gallery.findViewById(R.id.gallery_toolbar);
        this.parentView = gallery;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * POSITION_NONE makes the ViewPager drop every page on notifyDataSetChanged and build them
     * again, so a changed list with new ad stubs never shows old views.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page view is itself the key object returned to the pager; isViewFromObject and
        // destroyItem depend on that.
        ViewPager viewPager = (ViewPager) container;
        View view = createPage(position);
        viewPager.addView(view);
        return view;
    }

    public View createPage(int position) {
        RelativeLayout item;
        Object articleToInstantiate = items.get(position);
        // Any item that is not Media is cast to the stub type, so the list must hold nothing else.
        if (articleToInstantiate instanceof Media) {
            final GalleryViewPagerItemView galleryItemView = new GalleryViewPagerItemView(context);
            setupAttacher(galleryItemView);
            galleryItemView.setMedia(((Media)articleToInstantiate));
            item = galleryItemView;
        } else {
            final GalleryViewPagerItemAd galleryItemAd = new GalleryViewPagerItemAd(context);
            galleryItemAd.bindAd((StubNativeAdsWrapper)articleToInstantiate);
            item = galleryItemAd;
        }
        return item;
    }

    public void setItems(List<Media> images) {
        this.context = parentView.getContext();
        // A null list keeps the current items, but the context is still refreshed first.
        if (images != null) {
            items.clear();
            items.addAll(images);
            // Ads go in before the pager is told about the change, so the count it reads already
            // includes the stubs.
            insertAds();
            notifyDataSetChanged();
        }
    }

    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's own status bar dimension by name; if it is not found, the id is
        // 0 and the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void removePendingAds() {
        for (Integer adId : pendingAdIds) {
            // Only ids that the cache still holds are removed; the list is then emptied either
            // way.
            if (adId != null && NativeAdCache.getInstance().getAd(adId) != null) {
                NativeAdCache.getInstance().removeAd(adId);
            }
        }
        pendingAdIds.clear();
    }


    @SuppressLint("ClickableViewAccessibility")
    public final void setupAttacher(final GalleryViewPagerItemView galleryViewPagerItemView) {
        if (galleryViewPagerItemView == null) {
            return;
        }
        // Each new page starts at scale 1.0 with zoom turned on, so no zoom is carried over from a
        // reused attacher.
        galleryViewPagerItemView.attacher.setScale(1.0f, true);
        galleryViewPagerItemView.attacher.setZoomable(true);
        int screenIncStatusbar = galleryViewPagerItemView.getContext().getResources().getDisplayMetrics().heightPixels;
        int statusbarHeight = getStatusBarHeight(galleryViewPagerItemView.getContext());
        int screenCoverage = (screenIncStatusbar - statusbarHeight) / 2;
    }

    public int indexOfItem(Media articleToSearch) {
            return items.indexOf(articleToSearch);
    }

    // Inserts native ad stubs between gallery items at randomized intervals.
    public final void insertAds() {
        int adsCount = items.size();
        int nextAdPos = -1;
        for (int currPosition = 0; currPosition < adsCount; currPosition++) {
            // The gap is drawn again at each position and is a whole number from 5 to 11.
            int nextAdDiffMax = (int) (5 + Math.random() * 7);
            if (!(items.get(currPosition) instanceof NativeAdsWrapper)) {
                // The first ad goes in once the position passes the gap, e.g. a draw of 6 at
                // position 7 puts the stub at index 7, before what was item 7.
                if (nextAdPos == -1 && currPosition > nextAdDiffMax) {
                    NativeAdsWrapper nativeAdsWrapper = null;
                    nativeAdsWrapper = NativeAdCache.getInstance().requestAd("YOUR_AD_UNIT_ID");
                    if (nativeAdsWrapper == null) {
                        // One retry is made; if both requests fail, or the ad is too tall, nothing
                        // is placed and the next position draws a new gap and tries again.
                        nativeAdsWrapper = NativeAdCache.getInstance().requestAd("YOUR_AD_UNIT_ID");
                    }
                    if (nativeAdsWrapper != null && isTallImage(nativeAdsWrapper)) {
                        nativeAdsWrapper = null;
                    }
                    if (nativeAdsWrapper != null) {
                        int hashCode = nativeAdsWrapper.hashCode();
                        NativeAdCache.getInstance().cacheAd(hashCode, nativeAdsWrapper);
                        StubNativeAdsWrapper stub = new StubNativeAdsWrapper(hashCode, nativeAdsWrapper.getIntType());
                        // Inserting shifts the current image one place right, and the larger
                        // adsCount lets the loop still reach the last item; the next pass looks at
                        // that shifted image, not at the stub.
                        items.add(currPosition, stub);
                        pendingAdIds.add(hashCode);
                        String tag = NativeAdCache.TAG;
                        String message = "added an ad at:" + currPosition + ", item: id" + nativeAdsWrapper.getId() + " hash:" + nativeAdsWrapper.hashCode();
                        adsCount++;
                        nextAdPos = currPosition;
                    }
                } else if (nextAdPos != -1 && (currPosition - nextAdPos) >= nextAdDiffMax) {
                    NativeAdsWrapper nativeAdsWrapper = null;
                    nativeAdsWrapper = NativeAdCache.getInstance().requestAd("YOUR_AD_UNIT_ID");
                    if (nativeAdsWrapper == null) {
                        nativeAdsWrapper = NativeAdCache.getInstance().requestAd("YOUR_AD_UNIT_ID");
                    }
                    if (nativeAdsWrapper != null && isTallImage(nativeAdsWrapper)) {
                        nativeAdsWrapper = null;
                    }
                    if (nativeAdsWrapper != null) {
                        int hashCode = nativeAdsWrapper.hashCode();
                        NativeAdCache.getInstance().cacheAd(hashCode, nativeAdsWrapper);
                        StubNativeAdsWrapper stub = new StubNativeAdsWrapper(hashCode, nativeAdsWrapper.getIntType());
                        items.add(currPosition, stub);
                        pendingAdIds.add(hashCode);
                        String tag = NativeAdCache.TAG;
                        String message = "added an ad at:" + currPosition + ", item: id" + nativeAdsWrapper.getId() + " hash:" + nativeAdsWrapper.hashCode();
                        adsCount++;
                        nextAdPos = currPosition;
                    }
                }
            } else {
                // An ad already in the list resets the gap count as if it had been placed here.
                nextAdPos = currPosition;
            }
        }
    }

    // True when the ad image is more than 1.2 times taller than it is wide.
    public final boolean isTallImage(NativeAdsWrapper nativeAdsWrapper) {
        int imageWidth = 0;
        int imageHeight = 0;
        // With no assets or no image, both sizes stay 0, the test 0 > 0 fails, and the ad is kept.
        if (nativeAdsWrapper.getNativeGenericAd().getAdAssets() != null && nativeAdsWrapper.
                getNativeGenericAd().getAdAssets().getImage() != null) {
            imageWidth = nativeAdsWrapper.getNativeGenericAd().getAdAssets().getImage().getWidth();
            imageHeight = nativeAdsWrapper.getNativeGenericAd().getAdAssets().getImage().getHeight();
        }
        float ratio = 1.2F;
        // For example, 100 wide and 130 high gives 130 > 120, so it counts as tall and is
        // rejected.
        return (imageHeight > ratio * imageWidth) ? true : false;
    }
}
