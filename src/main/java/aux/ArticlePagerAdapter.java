/*
 * Feeds a ViewPager with article pages mixed with native ad pages. setItems copies the given
 * articles into both snapshot and items, then insertAds inserts ad stubs into items at random
 * gaps. Each inserted ad is cached in NativeAdCache under its hash, and that hash is recorded in
 * pendingAdHashes. getItem builds an ArticleFragment for each article and an AdsFragment, keyed by
 * the cached hash, for each stub. removePendingAds later drops those cached ads.
 */
package aux;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.yandex.mobile.ads.nativeads.NativeAdAssets;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.StubNativeAdsWrapper;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.fragment.AdsFragment;
import ru.belrolia.reader4.fragment.ArticleFragment;

public class ArticlePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds only the articles passed to setItems, without ad stubs, while items also holds the
     * inserted stubs.
     */
    public List<IArticle> snapshot = new ArrayList<>();
    public List<IArticle> items = new ArrayList<>();
    public List<Integer> pendingAdHashes = new ArrayList<>();

    public ArticlePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager rebuild every page on notifyDataSetChanged,
        // so pages shifted by ad insertion are not reused at stale positions.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        IArticle article = items.get(position);
        if (article instanceof ArticleFull) {
            ArticleFull articleFull = (ArticleFull) article;
            return ArticleFragment.newInstance(articleFull, position);
        } else {
            // Every item that is not an ArticleFull is assumed to be a stub. Any other IArticle
            // would fail this cast.
            StubNativeAdsWrapper adsWrapper = (StubNativeAdsWrapper) article;
            return AdsFragment.newInstance(adsWrapper.getAdWrapperHashCode(), position);
        }
    }

    public List<IArticle> getItems() {
        return items;
    }

    public List<? extends IArticle> getArticleSnapshot() {
        return snapshot;
    }

    public void removePendingAds() {
        // Only hashes still present in the cache are removed. Clearing the list afterwards keeps a
        // second call from touching the same ads.
        for (Integer pendingAdHash : pendingAdHashes) {
            if (pendingAdHash != null && NativeAdCache.getInstance().getAd(pendingAdHash) != null) {
                NativeAdCache.getInstance().removeAd(pendingAdHash);
            }
        }
        pendingAdHashes.clear();
    }

    public void setItems(List<? extends IArticle> itemList) {
        items.clear();
        if (itemList != null) {
            items.addAll(itemList);
        }

        snapshot.clear();
        // A null list leaves both lists empty with no ads. An empty list runs insertAds, which
        // finds nothing to loop over.
        if (itemList != null) {
            snapshot.addAll(itemList);
            insertAds();
        }
    }

    public final void insertAds() {
        int count = items.size();
        int lastAddedPosition = -1;
        for (int position = 0; position < count; position++) {
            // A new gap from 5 to 11 is drawn on each pass. The first ad needs a position above
            // the gap, and later ads need a distance of at least the gap from lastAddedPosition.
            // For example, with a gap of 6 at position 7, a stub goes in at 7.
            int step = (int) (5 + Math.random()*7);
            if (!(items.get(position) instanceof NativeAdsWrapper)) {
                if (lastAddedPosition == -1) {
                    if (position <= step) {
                        continue;
                    }
                } else {
                    if (position - lastAddedPosition < step) {
                        continue;
                    }
                }
                // A second request is made only when the first one returns null.
                NativeAdsWrapper nativeAdsWrapper = NativeAdCache.getInstance().requestAd("YOUR_AD_UNIT_ID");
                if (nativeAdsWrapper == null) {
                    nativeAdsWrapper = NativeAdCache.getInstance().requestAd("YOUR_AD_UNIT_ID");
                }

                if (nativeAdsWrapper != null && isTallImage(nativeAdsWrapper)) {
                    nativeAdsWrapper = null;
                }

                if (nativeAdsWrapper == null) {
                    continue;
                }
                int adHashCode = nativeAdsWrapper.hashCode();
                NativeAdCache.getInstance().cacheAd(adHashCode, nativeAdsWrapper);
                // Inserting at position pushes the current article to position + 1. Incrementing
                // count keeps that shifted article, and the list's end, inside the loop.
                items.add(position, new StubNativeAdsWrapper(adHashCode, nativeAdsWrapper.getIntType()));
                pendingAdHashes.add(adHashCode);
                String tag = NativeAdCache.TAG;
                String message = "added an ad at:" + position + ", item: id" + nativeAdsWrapper.getId() + " hash:" + nativeAdsWrapper.hashCode();
                count++;
            }
            lastAddedPosition = position;
        }
    }

    // Ads whose image is noticeably taller than wide are not shown.
    public final boolean isTallImage(NativeAdsWrapper nativeAdsWrapper) {
        // Without assets or an image, both sizes stay 0, and 0 > 0 is false, so the ad is kept. A
        // 100 by 130 image gives 130 > 120, which counts as tall.
        int width = 0, height = 0;

        NativeAdAssets adAssets = nativeAdsWrapper.getNativeGenericAd().getAdAssets();
        if (adAssets != null && nativeAdsWrapper.getNativeGenericAd().getAdAssets().getImage() != null) {
            width = nativeAdsWrapper.getNativeGenericAd().getAdAssets().getImage().getWidth();
            height = nativeAdsWrapper.getNativeGenericAd().getAdAssets().getImage().getHeight();
        }

        return height > (width * 1.2f);
    }

    public int indexOfArticle(String articleId) {
        for (int i = 0; i < items.size(); i++) {
            IArticle article = items.get(i);
            // Only ArticleFull items are matched, and ids are compared ignoring case. The method
            // returns -1 when nothing matches.
            if (article instanceof ArticleFull && articleId.equalsIgnoreCase(((ArticleFull) article).getId())) {
                return i;
            }
        }
        return -1;
    }

    public String getArticleId(int position) {
        String id = null;
        // Keeps the id of the last article seen up to position. For [A, ad, B] and position 1, it
        // returns A's id. It returns null if no article comes before position.
        for (int i = 0; i < items.size(); i++) {
            IArticle article = items.get(i);
            if (article instanceof ArticleFull) {
                id = ((ArticleFull) article).getId();
            }
            if (position == i) {
                break;
            }
        }
        return id;
    }

}
