package aux;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import java.util.LinkedHashMap;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.TemplateGoogleAdsWrapper;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.ArticleShortBundle;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.NewsBlockTitleItem;
import ru.belrolia.reader4.data.article.NewsHorizontalBlockItem;
import ru.belrolia.reader4.data.article.NextPageItem;
import ru.belrolia.reader4.data.article.body.SpaceItem;

// List adapter for article feeds. Binds each item to its view holder, reports once that the
// end of the feed was reached and requests the next page when the page loader is shown.
public class ArticleListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values only need to be distinct from one another, since RecyclerView pools holders by
     * view type; their numeric order carries no meaning.
     */
    private static final int VIEW_TYPE_COMMENTS = 10;
    private static final int VIEW_TYPE_ARTICLE_SHORT = 20;
    private static final int VIEW_TYPE_ARTICLE_FULL = 30;
    private static final int VIEW_TYPE_VIDEO_AD = 40;
    private static final int VIEW_TYPE_SPACE_ITEM = 110;
    private static final int VIEW_TYPE_BLOCK_TITLE = 120;
    private static final int VIEW_TYPE_SEARCH_ITEM = 50;
    private static final int VIEW_TYPE_TABS = 130;
    private static final int VIEW_TYPE_SEE_ALSO = 140;
    private static final int VIEW_TYPE_GRID = 150;
    private static final int VIEW_TYPE_GRID_PHOTO = 160;
    private static final int VIEW_TYPE_TABLET_MAIN_ITEM = 170;
    private static final int VIEW_TYPE_URGENT = 180;
    private static final int VIEW_TYPE_BANNER_ITEM = 190;
    private static final int VIEW_TYPE_HORIZONTAL_CAROUSEL = 60;
    private static final int VIEW_TYPE_GOOGLE_ADS_TEMPLATE = 220;
    private static final int VIEW_TYPE_NATIVE_ADS = 230;
    private static final int VIEW_TYPE_EXT_NATIVE_ADS = 240;

    private static final int VIEW_TYPE_PAGE_LOADER = 100;

    public LinkedHashMap<Integer, IArticle> articlesById;
    public boolean hasMore;

    public int theme;
    public String filterText;
    public boolean duplicateFound = false;

    public NextPageItem nextPageItem;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding relies on getItemViewType returning a type that matches both this item and the
        // holder created for it.
        final IArticle item = items.get(position);
        final int viewType = getItemViewType(position);

        // Report once that the last item of the feed was reached
        if (viewType != VIEW_TYPE_PAGE_LOADER &&
                position + 1 == items.size() &&
                !duplicateFound &&
                !TextUtils.isEmpty(filterText)) {
            // The flag is set before the lookup, so a missing location or empty titles still uses
            // up the single report, and later binds do not retry.
            duplicateFound = true;
            ArticleData data = FeedStore.findFeedLocation(filterText);
            if (data != null &&
                    data.section != null &&
                    data.feed != null &&
                    !TextUtils.isEmpty(data.feed.getTitle()) &&
                    !TextUtils.isEmpty(data.section.getTitle())) {
                ReportParams.Builder builder = new ReportParams.Builder();
                // Titles are lowercased so the event parameters do not vary with title case.
                builder.setFeed(data.feed.getTitle().toLowerCase());
                builder.setSection(data.section.getTitle().toLowerCase());
                ReportParams params = builder.build();
                Tracker.getInstance().trackEvent(ReaderApp.getInstance(), "FeedReachTheEnd", params);
            }
        }

        if (viewType == VIEW_TYPE_COMMENTS) {
            // In the guarded branches, a holder or item of an unexpected class is simply left
            // unbound, with no error.
            if (holder instanceof NewsItemHolder && item instanceof ArticleShort) {
                final NewsItemHolder newsItemHolder = (NewsItemHolder) holder;
                newsItemHolder.setTheme(theme);
                newsItemHolder.bindItem((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_TABS) {
            // Tabs and see-also share this holder and differ only in the boolean passed to
            // bindItem: true here, false below.
            if (holder instanceof MostCommentedViewHolder && item instanceof ArticleShort) {
                ((MostCommentedViewHolder) holder).bindItem((ArticleShort) item, position, true);
            }
        } else if (viewType == VIEW_TYPE_GOOGLE_ADS_TEMPLATE) {
            ((GoogleAdsHolder) holder).bindNativeAd((TemplateGoogleAdsWrapper) item);
        } else if (viewType == VIEW_TYPE_NATIVE_ADS || viewType == VIEW_TYPE_EXT_NATIVE_ADS) {
            // Native and external native ads share one holder and one binding path.
            if (holder instanceof NativeAdsHolder && item instanceof NativeAdsWrapper) {
                final NativeAdsHolder newsAdsHolder = (NativeAdsHolder) holder;
                newsAdsHolder.setTheme(theme);
                newsAdsHolder.bindItem((NativeAdsWrapper) item);
            }
        } else if (viewType == VIEW_TYPE_VIDEO_AD) {
            if (holder instanceof MediaViewHolder2 && item instanceof ArticleShort) {
                ((MediaViewHolder2) holder).bindItem((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_ARTICLE_SHORT) {
            if (holder instanceof NewsItemViewHolder && item instanceof ArticleShort) {
                ((NewsItemViewHolder) holder).bindItem((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_ARTICLE_FULL) {
            if (holder instanceof ArticleHolder && item instanceof ArticleShort) {
                ((ArticleHolder) holder).bindItem((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_SEE_ALSO) {
            if (holder instanceof MostCommentedViewHolder && item instanceof ArticleShort) {
                ((MostCommentedViewHolder) holder).bindItem((ArticleShort) item, position, false);
            }
        } else if (viewType == VIEW_TYPE_SPACE_ITEM) {
            final SpaceViewHolder spaceViewHolder = (SpaceViewHolder) holder;
            spaceViewHolder.setTheme(theme);
            spaceViewHolder.bindItem((SpaceItem) item);
        } else if (viewType == VIEW_TYPE_BLOCK_TITLE) {
            final NewsBlockTitleHolder blockTitleHolder = (NewsBlockTitleHolder) holder;
            blockTitleHolder.setTheme(theme);
            blockTitleHolder.bindItem((NewsBlockTitleItem) item);
        } else if (viewType == VIEW_TYPE_SEARCH_ITEM) {
            if (holder instanceof NewsSearchViewHolder && item instanceof ArticleShort) {
                ((NewsSearchViewHolder) holder).bindItem((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_GRID) {
            if (holder instanceof TabletNewsViewHolder && item instanceof ArticleShort) {
                ((TabletNewsViewHolder) holder).bindItem((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_URGENT) {
            if (holder instanceof NewsUrgentItemHolder && item instanceof ArticleShort) {
                ((NewsUrgentItemHolder) holder).bindItem((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_TABLET_MAIN_ITEM) {
            if (holder instanceof TabletMainNewsViewHolder && item instanceof ArticleShortBundle) {
                ((TabletMainNewsViewHolder) holder).bindItem((ArticleShortBundle) item, position);
            }
        } else if (viewType == VIEW_TYPE_GRID_PHOTO) {
            if (holder instanceof TabletPhotoNewsViewHolder && item instanceof ArticleShort) {
                ((TabletPhotoNewsViewHolder) holder).bindItem((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_PAGE_LOADER) {
            if (holder instanceof NewsFooterViewHolder && item instanceof NextPageItem) {
                // Request the next page only once
                if (!hasMore) {
                    // If nextPageItem is null, hasMore stays false, so a later bind of the loader
                    // can still start the request.
                    if (nextPageItem != null) {
                        // The request starts before the footer is bound. While hasMore remains
                        // true, rebinding or recycling the loader does not start another.
                        startPreDownload(position);
                        hasMore = true;
                    }
                }
                ((NewsFooterViewHolder) holder).bindItem((NextPageItem) item, position);
            }
        } else if (viewType == VIEW_TYPE_BANNER_ITEM) {
            final PromoBannerHolder promoBannerHolder = (PromoBannerHolder) holder;
            promoBannerHolder.setTheme(theme);
            promoBannerHolder.bindItem((SimpleArticle) item);
        } else if (viewType == VIEW_TYPE_HORIZONTAL_CAROUSEL) {
            final HorizontalBlockHolder horizontalBlockHolder = (HorizontalBlockHolder) holder;
            horizontalBlockHolder.setTheme(theme);
            horizontalBlockHolder.bindItem((NewsHorizontalBlockItem) item);
        }
    }
}
