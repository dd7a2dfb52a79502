package aux;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.victory75.R;

public class ArticleListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int theme;
    public int themeMode = 0;
    public int adCount;
    public boolean isNightMode;
    public LinkedHashMap<Integer, IArticle> articlesById; // Map of loaded articles
    public ArrayList<BaseViewHolder2> items; // View holders created by this adapter

    public SparseIntArray adPositions;
    public int currentPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 viewHolder = null;
        switch (viewType) {
            case 10:
                viewHolder = new NewsItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_adapter, parent, false), adCount);
                break;
            case 20:
                // The layout for type 20 depends on isNightMode.
                int layout = isNightMode
                        ? R.layout.item_news_first_without_image_adapter
                        : R.layout.item_tablet_news_first_without_image_adapter;
                viewHolder = new NewsItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), adCount);
                break;
            case 30:
                viewHolder = new ArticleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_first_with_image_adapter, parent, false), adCount);
                break;
            case 180:
                viewHolder = new NewsUrgentItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_urgent_adapter, parent, false), adCount);
                break;
            case 130:
            // Types 130 and 140 share one holder class and layout.
            case 140:
                viewHolder = new MostCommentedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_commented_viewed, parent, false), adCount);
                break;
            case 40:
                viewHolder = new MediaViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_news_adapter, parent, false), adCount);
                break;
            case 100:
                viewHolder = new NewsFooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_footer_adapter, parent, false));
                break;
            case 230:
            case 240: {
                // Types 230 and 240 build the same ad view and differ only in the last flag, which
                // is true for 240.
                NativeAdGroupView nativeAdGroupView = new NativeAdGroupView(parent.getContext(), false, viewType == 240);
                viewHolder = new NativeAdsHolder(nativeAdGroupView);
            }
            break;
            case 50:
                viewHolder = new NewsSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_search_adapter, parent, false), adCount);
                break;
            case 110:
                viewHolder = new SpaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_space, parent, false));
                break;
            case 120:
                viewHolder = new NewsBlockTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_block_title, parent, false));
                break;
            case 60:
                viewHolder = new HorizontalBlockHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_horizontal, parent, false));
                break;
            case 170:
                viewHolder = new TabletMainNewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tablet_main_first_news_adapter, parent, false), adCount);
                break;
            case 160:
                viewHolder = new TabletPhotoNewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tablet_photo_flat_news_adapter, parent, false), adCount);
                break;
            case 150:
                viewHolder = new TabletNewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tablet_news_adapter, parent, false), adCount);
                break;
            case 190:
                // Tapping the promo banner removes the first ad.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeFirstAd();
                    }
                };
                viewHolder = new PromoBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_promo, parent, false), listener);
                break;
            // Unknown view types get a blank View, so this method never returns null.
            default:
                viewHolder = new SpaceViewHolder(new View(parent.getContext()));
                break;

        }
        // A holder is recorded once in items, however often this method is called, so later passes
        // over items never touch the same holder twice.
        if (!items.contains(viewHolder)) items.add(viewHolder);
        // Every new holder, of any view type, gets the adapter's current theme and theme mode
        // before it is returned.
        viewHolder.setTheme(theme);
        viewHolder.setThemeMode(themeMode);
        return viewHolder;
    }

    public void insertFeedHeader() {
        // Does nothing when no promo feed is available.
        Feed feed = PromoBannerHolder.getRandomPromoFeed();
        if (feed != null) {
            // Inserts at index 1, after the first entry, so articles must already hold at least
            // one item or add throws IndexOutOfBoundsException.
            articles.add(1, new SimpleArticle(feed.getId()));
        }
    }

    public void resetAds() {
        adPositions.clear();

        Iterator<Map.Entry<Integer, IArticle>> iterator = articlesById.entrySet().iterator();
        Map.Entry<Integer, IArticle> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            // Only ad wrappers are dropped here; the iterator's remove is used so the map can
            // change during the loop.
            if (entry.getValue() instanceof NativeAdsWrapper) {
                // Ads that were never shown are handed back to the cache
                if (!((NativeAdsWrapper) entry.getValue()).isImpressed()) {
                    NativeAdsCache.getInstance().put(((NativeAdsWrapper) entry.getValue()).getId(), (NativeAdsWrapper) entry.getValue());
                }
                iterator.remove();
            }
        }
        // Empties the whole map, so ordinary articles go as well.
        articlesById.clear();
        // Positions restart at 0 after a reset, while a new adapter starts at -1.
        currentPosition = 0;
    }

    public void release() {
        clearItems();
        // Calling clearItems again later stays safe, because it skips a null articles.
        articles = null;
    }

    public void clearItems() {
        if (articles != null) {
            articles.clear();
        }
        if (items != null) {
            items.clear();
        }
    }
}
