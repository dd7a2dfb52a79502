package aux;

import android.util.SparseIntArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.TemplateGoogleAdsWrapper;
import ru.belrolia.reader4.data.article.ArticleShortBundle;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.NewsBlockTitleItem;
import ru.belrolia.reader4.data.article.body.SpaceItem;

public class ArticleListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<AbstractNewsHolder> holders;
    public LinkedHashMap<Integer, IArticle> articlesById;
    public SparseIntArray adPositions;

    // Inserts ad blocks into the list of items at suitable positions
    public final void insertAds() {
        int itemsCount = items.size();
        final int SPACE_BETWEEN_ADS = 6;

        int lastAdBasePosition = -1;
        boolean prevItemBigImage = false;
        NativeAdsWrapper stdAd = null;
        for (int i = 0; i < itemsCount; ++i) {

            // Skips any index within five of the last ad; at the -1 start this also covers indices
            // 0 to 4.
            if (StrictMath.abs(lastAdBasePosition - i) < SPACE_BETWEEN_ADS) {
                continue;
            }

            // an ad already follows within the next few items
            int j = 0;
            boolean insertionPostponed = false;
            // Checks items i+1 to i+5, but only while that index is below items.size() - 1.
            while (j < 5) {
                if (items.size() - 1 > i + j + 1
                    && (items.get(i + j + 1) instanceof NativeAdsWrapper
                        || items.get(i + j + 1) instanceof TemplateGoogleAdsWrapper)) {
                    insertionPostponed = true;
                    break;
                }
                j++;
            }
            if (insertionPostponed) {
                continue;
            }

            IArticle item = items.get(i);
            if (item instanceof TemplateGoogleAdsWrapper) {
                lastAdBasePosition = i;
                continue;
            } else if (item instanceof NativeAdsWrapper) {
                // Type 230 sets the flag that makes the next attempt request the second unit
                // first.
                prevItemBigImage = ((NativeAdsWrapper) item).getIntType() == 230;
                lastAdBasePosition = i;
                continue;
            } else if (item instanceof SpaceItem) {
                continue;
            } else if (item instanceof NewsBlockTitleItem || item instanceof ArticleShortBundle) {
                // With the loop's own increment this also skips the next item, so no ad goes right
                // after a block title or bundle.
                ++i;
                continue;
            } else {
                if (lastAdBasePosition == -1) {

                    final boolean DONT_ADD_BANNER = i <= 4;
                    if (DONT_ADD_BANNER) {
                        continue;
                    }

                    stdAd = AdFactory.getInstance().requestAd("YOUR_AD_UNIT_ID_1");
                    if (stdAd != null) {
                        // The current item shifts to i+1; raising itemsCount keeps the shifted
                        // tail in the loop.
                        items.add(i, stdAd);
                        // Both maps key the ad by its hashCode.
                        articlesById.put(stdAd.hashCode(), stdAd);
                        adPositions.put(stdAd.hashCode(), i);
                        String tag = AdFactory.TAG;
                        String message = "added an ad at:" + i + ", item:" + stdAd.hashCode();
                        itemsCount += 1;
                        stdAd = null;
                        lastAdBasePosition = i;
                        // Makes the next insertion try the second unit first.
                        prevItemBigImage = true;
                    }
                } else if (i - lastAdBasePosition >= SPACE_BETWEEN_ADS) {
                    if (prevItemBigImage) {
                        stdAd = AdFactory.getInstance().requestAd("YOUR_AD_UNIT_ID_2");
                    }

                    // Falls back to the first unit when the second was not requested or returned
                    // null.
                    if (stdAd == null) {
                        stdAd = AdFactory.getInstance().requestAd("YOUR_AD_UNIT_ID_1");
                    } else {

                        int h = 0;
                        int w = 0;

                        // Without an image, w and h stay 0 and the ad is kept.
                        if (stdAd.getNativeGenericAd().getAdAssets() != null && stdAd.getNativeGenericAd().getAdAssets().getImage() != null) {
                            w = stdAd.getNativeGenericAd().getAdAssets().getImage().getWidth();
                            h = stdAd.getNativeGenericAd().getAdAssets().getImage().getHeight();
                        }

                        // With w = 100, h = 121 is dropped and h = 120 is kept; ads from the first
                        // unit skip this check.
                        if (h > w * 1.2f) {
                            // skip ads whose image is noticeably taller than wide
                            String tag = AdFactory.TAG;
                            stdAd = null;
                        }
                        // Cleared even when the ad was dropped, so the next try goes straight to
                        // the first unit.
                        prevItemBigImage = false;
                    }

                    if (stdAd == null) {
                        continue;
                    }
                    items.add(i, stdAd);
                    articlesById.put(stdAd.hashCode(), stdAd);
                    adPositions.put(stdAd.hashCode(), i);
                    String tag = AdFactory.TAG;
                    String message = "added an ad at:" + i + ", item:" + stdAd.hashCode();
                    lastAdBasePosition = i;
                    itemsCount = items.size();
                    stdAd = null;
                }
            }
        }
    }
}
