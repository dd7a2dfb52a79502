/*
 * Feeds a RecyclerView from one flat list of IArticle items, mixing articles, block titles,
 * spacers, carousels, a promo banner, ads and a trailing page loader. getItemViewType turns each
 * item's class and fields into an int type, onCreateViewHolder builds the matching holder and
 * records it, and onBindViewHolder dispatches on the same int. updateArticles is the entry point:
 * it replaces the list, works out the next-page state from the trailing NextPageItem, then either
 * rebuilds the ads from scratch or restores earlier ones before inserting more. Ads are tracked by
 * hashCode in articlesById and adPositions, and currentPosition is shared between resetAds and
 * reconcileAdPositions. Binding the page loader calls startPreDownload, which checks connectivity
 * and then loads the next page on a new thread.
 */
package aux;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import ru.belrolia.reader4.ApiEngineHelper;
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
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.data.hs.Section;
import ru.belrolia.victory75.R;

// List adapter for article feeds. Binds each item to its view holder, reports once that the
// end of the feed was reached and requests the next page when the page loader is shown.
public class ArticleListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned in the static block below and returned by getTag.
     */
    public static final String TAG;
    /**
     * While true, binding the page loader does not start another request. updateArticles
     * recomputes it each time, and onBindViewHolder sets it once a request has been scheduled.
     */
    public boolean hasMore;
    /**
     * The trailing NextPageItem of the last list given to updateArticles, or null when that list
     * did not end with one.
     */
    public NextPageItem nextPageItem;
    /**
     * Set through setCompact. When true, every item that none of the earlier class checks in
     * getItemViewType match maps to 100 for a NextPageItem and 50 for anything else, before any
     * ArticleShort field is looked at.
     */
    public boolean adsEnabled;
    /**
     * Id of the last ArticleShort seen by the previous updateArticles call, compared against the
     * new list to tell a repeated page from a new one.
     */
    public String lastArticleId;
    public String filterText;
    public int lastPosition = -1;
    /**
     * Guards the "FeedReachTheEnd" analytics event so it is sent at most once per list;
     * updateArticles resets it to false.
     */
    public boolean duplicateFound = false;
    public int themeMode = 0;
    public int adCount;
    /**
     * Pushed to every holder when it is created and again by setTheme.
     */
    public int theme;
    public ArrayList<IArticle> articles;
    /**
     * Every holder created by onCreateViewHolder, kept so that setTheme can restyle holders that
     * are already on screen.
     */
    public ArrayList<BaseViewHolder2> items;
    public boolean isPhone;
    /**
     * Ad items keyed by their hashCode, in insertion order; only insertAds adds entries.
     */
    public LinkedHashMap<Integer, IArticle> articlesById;
    /**
     * Maps an ad's hashCode to the list index at which insertAds placed it, so
     * reconcileAdPositions can put the ad back at the same index.
     */
    public SparseIntArray adPositions;

    static {
        TAG = "wi0";
    }

    public ArticleListAdapter2(Context context, int themeMode) {
        // The context is cast to Activity, so any other Context type throws ClassCastException
        // here. adCount holds the screen type (1 vertical, 2 horizontal), not a count of ads.
        this.adCount = ScreenUtils.getScreenType((Activity) context);
        // Theme comes from the stored "settings_theme" value and defaults to 0 when nothing is
        // stored.
        this.theme = ApiEngineHelper.dutyHelperToken().getIntValue("settings_theme", 0);
        this.articles = new ArrayList<>();
        this.items = new ArrayList<>();
        this.isPhone = ScreenUtils.isPhone();
        articlesById = new LinkedHashMap<Integer, IArticle>();
        adPositions = new SparseIntArray();
        this.themeMode = themeMode;
    }

    /**
     * Static accessor that the callback in startPreDownload uses to read the current nextPageItem
     * when it runs.
     */
    public static NextPageItem getNextPageItem(ArticleListAdapter2 adapter) {
        return adapter.nextPageItem;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public int getItemCount() {
        // articles is null only after release, and the adapter then reports an empty list.
        return this.articles == null ? 0 : this.articles.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Type 0 has no case in onCreateViewHolder, so such positions get the default blank
        // SpaceViewHolder.
        if (articles == null || i >= articles.size()) {
            return 0;
        }
        IArticle article = articles.get(i);
        if (article == null) return 0;

        // A native ad supplies its own type. onCreateViewHolder handles 230 and 240 for these.
        if (article instanceof NativeAdsWrapper) {
            return ((NativeAdsWrapper) article).getIntType();
        } else if (article instanceof ArticleShortBundle) {
            return 170;
        } else if (article instanceof SpaceItem) {
            return 110;
        } else if (article instanceof TemplateGoogleAdsWrapper) {
            return 220;
        } else if (article instanceof NewsBlockTitleItem) {
            return 120;
        } else if (article instanceof NewsHorizontalBlockItem) {
            return 60;

        } else if (adsEnabled) {
            if (article instanceof NextPageItem) {
                return 100;
            }

            return 50;
        } else if (article instanceof ArticleShort && ((ArticleShort) article).getBlock() != null
                && ((ArticleShort) article).getBlock().getStyle() != null
                && "cheetah".equalsIgnoreCase(((ArticleShort) article).getBlock().getStyle().getDisplayType())) {
            return 180;
        } else if (i == 0 && article instanceof ArticleShort) {
            ArticleShort articleShort = (ArticleShort) article;
            String type = articleShort.getType();

            // A first item without a cover maps to 20, the title-only layout, on phones and
            // tablets alike.
            if (articleShort.getCover() == null) {
                if (ScreenUtils.isPhone()) {
                    return 20;
                }
                return 20;
            } else if ("cartoon".equalsIgnoreCase(type) ||
                    "infographics".equalsIgnoreCase(type) ||
                    "visual_journalism_black".equalsIgnoreCase(type)) {
                return 40;
            } else {
                if (ScreenUtils.isPhone()) {
                    return 30;
                }
                return 30;
            }
        } else if (article instanceof ArticleShort) {
            ArticleShort articleShort = (ArticleShort) article;
            String type = articleShort.getType();
            if (TextUtils.isEmpty(type)) {
                return 0;
            }

            // A block display type of "most_commented" or "most_viewed" takes precedence over the
            // article type.
            if (articleShort.getBlock() != null && articleShort.getBlock().getStyle() != null) {
                String displayType = articleShort.getBlock().getStyle().getDisplayType();
                if ("most_commented".equalsIgnoreCase(displayType)) {
                    return 130;
                } else if ("most_viewed".equalsIgnoreCase(displayType)) {
                    return 140;
                }
            }

            // On a phone these visual types all share 40. On a tablet the same types fall
            // through to the filter and photobook checks instead.
            if (isPhone && ("cartoon".equalsIgnoreCase(type)
                    || "infographics".equalsIgnoreCase(type)
                    || "visual_journalism_black".equalsIgnoreCase(type)
                    || "video".equalsIgnoreCase(type)
                    || "photobook".equalsIgnoreCase(type))) {
                return 40;
            } else if ("external".equalsIgnoreCase(type)) {
                return 10;

            } else if (!isPhone) {
                //На фильтре инфографики или карикатур строится отдельная ветка
                if("infografika".equalsIgnoreCase(filterText) || "caricature".equalsIgnoreCase(filterText)) {
                    return 40;
                }
                //Если открыто что-то не из вышеперечисленного и это фотокнига,
                if("photobook".equalsIgnoreCase(type)) {
                    return 160;
                }
                //иначе просто стандартный итем в списке статей
                return 150;
            } else {
                // On a phone, any remaining article type uses the regular news item layout.
                return 10;
            }
        } else if (articles.get(i) instanceof NextPageItem) {
            return 100;
        } else if (articles.get(i) instanceof SimpleArticle) {
            return 190;
        }
        return 0;
    }

    @Override
    public long getItemId(int i) {
        // The id is the item's hashCode, the same key the ad maps use. A null item at that
        // position throws NullPointerException.
        return articles == null ? 0 : articles.get(i).hashCode();
    }

    /**
     * These constants name the ints that getItemViewType returns and onCreateViewHolder switches
     * on; which holder each one gets is decided in onCreateViewHolder, not by the constant's name.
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
    /**
     * 230 and 240 are never returned directly by getItemViewType; they arrive only through
     * NativeAdsWrapper.getIntType.
     */
    private static final int VIEW_TYPE_NATIVE_ADS = 230;
    private static final int VIEW_TYPE_EXT_NATIVE_ADS = 240;

    private static final int VIEW_TYPE_PAGE_LOADER = 100;




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IArticle item = articles.get(position);
        // Recomputes the type from the item, so it always agrees with the type the holder was
        // created for as long as the list has not changed in between.
        final int viewType = getItemViewType(position);

        // Report once that the last item of the feed was reached
        if (viewType != VIEW_TYPE_PAGE_LOADER &&
                position + 1 == articles.size() &&
                !duplicateFound &&
                !TextUtils.isEmpty(filterText)) {
            // The flag is set before the feed lookup, so even when the lookup finds nothing the
            // event is not tried again until the next updateArticles.
            duplicateFound = true;
            ArticleData data = FeedStore.findFeedLocation(filterText);
            if (data != null &&
                    data.section != null &&
                    data.feed != null &&
                    !TextUtils.isEmpty(data.feed.getTitle()) &&
                    !TextUtils.isEmpty(data.section.getTitle())) {
                Analytics.Builder builder = new Analytics.Builder();
                // Feed and section titles are sent in lower case.
                builder.setFeed(data.feed.getTitle().toLowerCase());
                builder.setSection(data.section.getTitle().toLowerCase());
                Analytics params = builder.build();
                AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "FeedReachTheEnd", params);
            }
        }

        // Most branches check both the holder class and the item class before casting, so a
        // mismatched pair is simply left unbound.
        if (viewType == VIEW_TYPE_COMMENTS) {
            if (holder instanceof NewsItemHolder && item instanceof ArticleShort) {
                final NewsItemHolder newsItemHolder = (NewsItemHolder) holder;
                newsItemHolder.setTheme(theme);
                newsItemHolder.bind((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_TABS) {
            // Tabs and see-also share this holder and differ only in the boolean passed to
            // bind: true here, false below.
            if (holder instanceof CommentedViewedViewHolder && item instanceof ArticleShort) {
                ((CommentedViewedViewHolder) holder).bind((ArticleShort) item, position, true);
            }
        } else if (viewType == VIEW_TYPE_GOOGLE_ADS_TEMPLATE) {
            if (holder instanceof GoogleAdsHolder && item instanceof TemplateGoogleAdsWrapper) {
                ((GoogleAdsHolder) holder).bindNativeAd((TemplateGoogleAdsWrapper) item);
            }
        } else if (viewType == VIEW_TYPE_NATIVE_ADS || viewType == VIEW_TYPE_EXT_NATIVE_ADS) {
            if (holder instanceof NativeAdsHolder && item instanceof NativeAdsWrapper) {
                final NativeAdsHolder newsAdsHolder = (NativeAdsHolder) holder;
                newsAdsHolder.setTheme(theme);
                newsAdsHolder.bindItem((NativeAdsWrapper) item);
            }
        } else if (viewType == VIEW_TYPE_VIDEO_AD) {
            if (holder instanceof MediaViewHolder2 && item instanceof ArticleShort) {
                ((MediaViewHolder2) holder).bind((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_ARTICLE_SHORT) {
            if (holder instanceof NewsTitleViewHolder && item instanceof ArticleShort) {
                ((NewsTitleViewHolder) holder).bind((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_ARTICLE_FULL) {
            if (holder instanceof ArticleHolder && item instanceof ArticleShort) {
                ((ArticleHolder) holder).bind((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_SEE_ALSO) {
            if (holder instanceof CommentedViewedViewHolder && item instanceof ArticleShort) {
                ((CommentedViewedViewHolder) holder).bind((ArticleShort) item, position, false);
            }
        } else if (viewType == VIEW_TYPE_SPACE_ITEM) {
            // Here and in the block title, banner and carousel branches the casts are unchecked,
            // so getItemViewType and onCreateViewHolder must keep these types paired with these
            // holders, or a ClassCastException is thrown.
            final SpaceViewHolder spaceViewHolder = (SpaceViewHolder) holder;
            spaceViewHolder.setTheme(theme);
            spaceViewHolder.bind((SpaceItem) item);
        } else if (viewType == VIEW_TYPE_BLOCK_TITLE) {
            final NewsBlockTitleHolder blockTitleHolder = (NewsBlockTitleHolder) holder;
            blockTitleHolder.setTheme(theme);
            blockTitleHolder.bindItem((NewsBlockTitleItem) item);
        } else if (viewType == VIEW_TYPE_SEARCH_ITEM) {
            if (holder instanceof NewsSearchViewHolder && item instanceof ArticleShort) {
                ((NewsSearchViewHolder) holder).bind((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_GRID) {
            if (holder instanceof TabletNewsViewHolder && item instanceof ArticleShort) {
                ((TabletNewsViewHolder) holder).bind((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_URGENT) {
            if (holder instanceof NewsUrgentItemHolder && item instanceof ArticleShort) {
                ((NewsUrgentItemHolder) holder).bind((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_TABLET_MAIN_ITEM) {
            if (holder instanceof TabletMainNewsViewHolder && item instanceof ArticleShortBundle) {
                ((TabletMainNewsViewHolder) holder).bind((ArticleShortBundle) item, position);
            }
        } else if (viewType == VIEW_TYPE_GRID_PHOTO) {
            if (holder instanceof TabletPhotoNewsViewHolder && item instanceof ArticleShort) {
                ((TabletPhotoNewsViewHolder) holder).bind((ArticleShort) item, position);
            }
        } else if (viewType == VIEW_TYPE_PAGE_LOADER) {
            if (holder instanceof FooterViewHolder && item instanceof NextPageItem) {
                // Request the next page only once
                if (!hasMore) {
                    // With no nextPageItem, hasMore stays false, so a later bind of the loader can
                    // still start the request.
                    if (nextPageItem != null) {
                        startPreDownload(position);
                        // hasMore is set as soon as the request is scheduled, before the
                        // connectivity check has finished, so a failed check does not lead to a
                        // retry until updateArticles recomputes hasMore.
                        hasMore = true;
                    }
                }
                ((FooterViewHolder) holder).bind((NextPageItem) item, position);
            }
        } else if (viewType == VIEW_TYPE_BANNER_ITEM) {
            // The banner item is the SimpleArticle added by insertFeedHeader.
            final PromoViewHolder promoBannerHolder = (PromoViewHolder) holder;
            promoBannerHolder.setTheme(theme);
            promoBannerHolder.bindItem((SimpleArticle) item);
        } else if (viewType == VIEW_TYPE_HORIZONTAL_CAROUSEL) {
            final HorizontalBlockHolder horizontalBlockHolder = (HorizontalBlockHolder) holder;
            horizontalBlockHolder.setTheme(theme);
            horizontalBlockHolder.bindItem((NewsHorizontalBlockItem) item);
        }
    }

    /**
     * Highest list index at which reconcileAdPositions found or restored an ad. resetAds sets it
     * to 0, and saved ad positions within 3 of it are left alone.
     */
    public int currentPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 viewHolder = null;
        switch (viewType) {
            case 10:
                // adCount, which holds the screen type, is passed to most article holders.
                viewHolder = new NewsItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_adapter, parent, false), adCount);
                break;
            case 20:
                // The layout for type 20 depends on isPhone.
                int layout = isPhone
                        ? R.layout.item_news_first_without_image_adapter
                        : R.layout.item_tablet_news_first_without_image_adapter;
                viewHolder = new NewsTitleViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), adCount);
                break;
            case 30:
                viewHolder = new ArticleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_first_with_image_adapter, parent, false), adCount);
                break;
            case 180:
                viewHolder = new NewsUrgentItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_urgent_adapter, parent, false), adCount);
                break;
            case 130:
            case 140:
                viewHolder = new CommentedViewedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_commented_viewed, parent, false), adCount);
                break;
            case 40:
                viewHolder = new MediaViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_news_adapter, parent, false), adCount);
                break;
            case 100:
                viewHolder = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_footer_adapter, parent, false));
                break;
            case 230:
            case 240: {
                // The same holder class serves both native ad types; only the third argument
                // differs, true for 240.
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
                // A click on the promo removes the item at index 1, where insertFeedHeader places
                // the promo.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeFirstAd();
                    }
                };
                viewHolder = new PromoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_promo, parent, false), listener);
                break;
            default:
                // Any type without a case, including 0, gets an empty plain View.
                viewHolder = new SpaceViewHolder(new View(parent.getContext()));
                break;

        }
        // A newly built holder is a new object, so it is added each time; the list grows with
        // every created holder until clearItems.
        if (!items.contains(viewHolder)) items.add(viewHolder);
        viewHolder.setTheme(theme);
        // themeMode comes from the constructor and is applied only at creation time.
        viewHolder.setThemeMode(themeMode);
        return viewHolder;
    }

    public void insertFeedHeader() {
        // When no promo feed is available, the list is left unchanged.
        Feed feed = PromoViewHolder.getRandomPromoFeed();
        if (feed != null) {
            // Index 1 keeps the promo just below the first item. The list must hold at least one
            // item, which updateArticles checks before calling this.
            articles.add(1, new SimpleArticle(feed.getId()));
        }
    }

    public void resetAds() {
        // Saved positions are dropped first, so insertAds will choose all ad slots again.
        adPositions.clear();

        Iterator<Map.Entry<Integer, IArticle>> iterator = articlesById.entrySet().iterator();
        Map.Entry<Integer, IArticle> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            if (entry.getValue() instanceof NativeAdsWrapper) {
                // Ads that were never shown are handed back to the cache
                if (!((NativeAdsWrapper) entry.getValue()).isImpressed()) {
                    NativeAdCache.getInstance().loaded.put(((NativeAdsWrapper) entry.getValue()).getId(), (NativeAdsWrapper) entry.getValue());
                }
                iterator.remove();
            }
        }
        // Removes whatever the loop above left in the map.
        articlesById.clear();
        currentPosition = 0;
    }

    public void release() {
        clearItems();
        // After this, getItemCount returns 0 and updateArticles must not be called, because it
        // uses articles directly.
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

    // Inserts ad blocks into the list of items at suitable positions
    public final void insertAds() {
        // itemsCount is raised as ads are inserted so the loop also reaches the items that were
        // pushed further down.
        int itemsCount = articles.size();
        // Each new ad must be at least 6 indices away from the previous one.
        final int SPACE_BETWEEN_ADS = 6;

        int lastAdBasePosition = -1;
        boolean prevItemBigImage = false;
        NativeAdsWrapper stdAd = null;
        for (int i = 0; i < itemsCount; ++i) {

            // Skips indices within 5 of the last ad, whether that ad already existed or was just
            // inserted.
            if (StrictMath.abs(lastAdBasePosition - i) < SPACE_BETWEEN_ADS) {
                continue;
            }

            // an ad already follows within the next few items
            int j = 0;
            boolean insertionPostponed = false;
            // Checks items i+1 to i+5, but only while that index is below articles.size() - 1.
            while (j < 5) {
                // The articles.size() - 1 bound means the last item is never looked at as an ad.
                if (articles.size() - 1 > i + j + 1
                    && (articles.get(i + j + 1) instanceof NativeAdsWrapper
                        || articles.get(i + j + 1) instanceof TemplateGoogleAdsWrapper)) {
                    insertionPostponed = true;
                    break;
                }
                j++;
            }
            if (insertionPostponed) {
                continue;
            }

            IArticle item = articles.get(i);
            // An existing ad becomes the base from which the spacing to the next ad is counted.
            if (item instanceof TemplateGoogleAdsWrapper) {
                lastAdBasePosition = i;
                continue;
            } else if (item instanceof NativeAdsWrapper) {
                // An existing native ad of type 230 counts as a big-image ad, which affects which
                // ad unit the next slot tries first.
                prevItemBigImage = ((NativeAdsWrapper) item).getIntType() == 230;
                lastAdBasePosition = i;
                continue;
            } else if (item instanceof SpaceItem) {
                continue;
            } else if (item instanceof NewsBlockTitleItem || item instanceof ArticleShortBundle) {
                // The extra increment also skips the item after a block title or bundle, so no ad
                // is placed directly below a title or bundle.
                ++i;
                continue;
            } else {
                // First ad: it is never placed at index 0 to 4. For example, with 10 articles and
                // no ads, indices 0 to 4 are skipped and the ad goes in at 5, pushing that article
                // to 6. Indices 6 to 10 then fall within the spacing, so 11 is the next candidate.
                if (lastAdBasePosition == -1) {

                    final boolean DONT_ADD_BANNER = i <= 4;
                    if (DONT_ADD_BANNER) {
                        continue;
                    }

                    stdAd = NativeAdCache.getInstance().requestAd("YOUR_AD_UNIT_ID_1");
                    if (stdAd != null) {
                        articles.add(i, stdAd);
                        // Registering the ad in both maps lets a later reconcileAdPositions call
                        // restore it at the same index.
                        articlesById.put(stdAd.hashCode(), stdAd);
                        adPositions.put(stdAd.hashCode(), i);
                        String tag = NativeAdCache.TAG;
                        String message = "added an ad at:" + i + ", item:" + stdAd.hashCode();
                        itemsCount += 1;
                        stdAd = null;
                        lastAdBasePosition = i;
                        // Marking the first ad as big-image makes the next slot ask for the second
                        // ad unit first.
                        prevItemBigImage = true;
                    }
                } else if (i - lastAdBasePosition >= SPACE_BETWEEN_ADS) {
                    // After a big-image ad the second unit is tried first; if it returns nothing,
                    // the first unit is requested instead.
                    if (prevItemBigImage) {
                        stdAd = NativeAdCache.getInstance().requestAd("YOUR_AD_UNIT_ID_2");
                    }

                    if (stdAd == null) {
                        stdAd = NativeAdCache.getInstance().requestAd("YOUR_AD_UNIT_ID_1");
                    } else {

                        // An ad from the second unit keeps its slot only if its image is not too
                        // tall; when it has no image, both sizes stay 0 and it passes.
                        int h = 0;
                        int w = 0;

                        if (stdAd.getNativeGenericAd().getAdAssets() != null && stdAd.getNativeGenericAd().getAdAssets().getImage() != null) {
                            w = stdAd.getNativeGenericAd().getAdAssets().getImage().getWidth();
                            h = stdAd.getNativeGenericAd().getAdAssets().getImage().getHeight();
                        }

                        // Example: width 100 and height 130 gives 130 > 120, so the ad is dropped
                        // and this slot stays empty. prevItemBigImage is cleared either way, so
                        // the next index asks the first unit directly.
                        if (h > w * 1.2f) {
                            // skip ads whose image is noticeably taller than wide
                            String tag = NativeAdCache.TAG;
                            stdAd = null;
                        }
                        prevItemBigImage = false;
                    }

                    if (stdAd == null) {
                        continue;
                    }
                    articles.add(i, stdAd);
                    articlesById.put(stdAd.hashCode(), stdAd);
                    adPositions.put(stdAd.hashCode(), i);
                    String tag = NativeAdCache.TAG;
                    String message = "added an ad at:" + i + ", item:" + stdAd.hashCode();
                    lastAdBasePosition = i;
                    // Recounted after the insertion so the loop also covers the item that the ad
                    // pushed down.
                    itemsCount = articles.size();
                    stdAd = null;
                }
            }
        }
    }

  public final void removeFirstAd() {
    // Always removes index 1, the slot that insertFeedHeader fills. The list must hold at least
    // two items.
    articles.remove(1);
    notifyDataSetChanged();
  }
	/**
	 * Puts ad items that are missing from the list back at their saved positions.<br/>
	 * Ads without a position, with a position already taken or beyond the end of the list are dropped.
	 */
	public final void reconcileAdPositions() {
		// Ids to drop are collected in idsToDelete and removed only after the loop, because
		// removing from articlesById while iterating over its values would throw
		// ConcurrentModificationException.
		String tag = NativeAdCache.TAG;
			@SuppressWarnings("UnnecessaryLocalVariable")
			int size = articlesById.size();
			int[] idsToDelete = new int[size];
			// Positions already filled during this pass; a second ad saved at the same index is
			// dropped.
			Set<Integer> usedPosition = new TreeSet<Integer>();
			int index = 0;
			int updatedIndex = 0;
			for(IArticle article: articlesById.values()) {
				int articleId = article.hashCode();
				int position = adPositions.get(articleId, -1);
				// An ad with no saved position is marked for deletion.
				if (position == -1) {
					idsToDelete[index] = articleId;
				} else {
          if (usedPosition.contains(position)) {
            idsToDelete[index++] = articleId;
            continue;
          }
          // An ad saved within 3 indices of currentPosition is skipped without being restored or
          // deleted. For example, with currentPosition 10, an ad saved at 12 is neither restored
          // nor deleted.
          if (StrictMath.abs(currentPosition - position) < 4)
            continue;
					// contains and indexOf compare with equals, so an ad counts as present if an
					// equal item is anywhere in the list.
					if (!articles.contains(article)) {
						// The saved index must be strictly inside the list, so an ad is never
						// appended at the end. For example, with 8 items, an ad saved at 8 is
						// deleted.
						if (articles.size() > position) {
							articles.add(position, article);
              usedPosition.add(position);
							updatedIndex = position;
              // currentPosition only moves forward, to the highest index restored so far.
              if (currentPosition < updatedIndex) {
                currentPosition = updatedIndex;
              }
							String message = "restoring ad at:" + position + ", item:" + articleId;
						} else {
							idsToDelete[index] = articleId;
							String message = "deleting ad at:" + position + ", item:" + articleId;
						}
					} else {
						// An ad still in the list moves currentPosition forward to wherever it
						// sits now.
						updatedIndex = articles.indexOf(article);
            if (currentPosition < updatedIndex) {
              currentPosition = updatedIndex;
            }
					}
				}
				index++;
			}
			for(int i = 0; i < size; i++) {
				int articleId = idsToDelete[i];
				articlesById.remove(articleId);
				adPositions.delete(articleId);
			}
	}

  public void setFilterText(String filter) {
    this.filterText = filter;
  }

    /**
     * position is used only in the log text.
     */
    public final void startPreDownload(int position){
        // Checks connectivity first, then loads the feed in the background
        new InternetChecker(isReadyToLoad -> {

            // Without connectivity nothing happens, and hasMore stays true, so binding the loader
            // again does not retry.
            if (!isReadyToLoad)
                return;

            // nextPageItem is read when the callback runs, not when the request was made, so a
            // list update in between changes which page is loaded.
            final NextPageItem pageItem = ArticleListAdapter2.getNextPageItem(ArticleListAdapter2.this);
            if (pageItem == null)
                return;
            // The page item is marked in progress and the list refreshed so the footer can show
            // loading before the network call starts.
            pageItem.setInProgress(true);
            final String complexId = pageItem.getComplexId();
            final String queryValue = pageItem.getQueryValue();
            ArticleListAdapter2.this.notifyDataSetChanged();
            // loadNextPage runs on a plain background thread. This method gets no result back; new
            // data reaches the list only through another updateArticles call.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    FeedSelection.getInstance().loadNextPage(complexId, queryValue);
                }
            }.start();
            ArticleListAdapter2.getTag();
            String message = "startPreDownload at:" + position;

        }).execute("inetChecker", new Void[]{null});
    }

    public void updateArticles(ArrayList<IArticle> articles, boolean addOnly) {
        // The items are copied into the adapter's own list, so inserted ads and the promo change
        // this.articles but not the caller's list.
        this.articles.clear();
        this.articles.addAll(articles);

        boolean sameCategory = false;
        boolean listScrolledToEnd = false;

        duplicateFound = false;
        // Walk back to the last real article and remember its id
        ListIterator<IArticle> i = articles.listIterator(articles.size());
        while (i.hasPrevious()) {
            IArticle a = i.previous();
            if (a instanceof ArticleShort && (!(a instanceof NextPageItem))) {
                // If the last real article is the same as last time, the list is treated as having
                // reached its end. Otherwise the new id is remembered.
                if (lastArticleId != null && lastArticleId.equalsIgnoreCase(((ArticleShort) a).getId())) {
                    sameCategory = true;
                    listScrolledToEnd = true;
                    break;
                }
                lastArticleId = ((ArticleShort) a).getId();
                sameCategory = true;
                break;
            }
        }

        // Example: with a new last article, a trailing NextPageItem whose id matches the previous
        // nextPageItem gives hasMore true, so that page is not requested again; a different id
        // gives false, so binding the loader requests it. With no real article, or an unchanged
        // last one, hasMore is true.
        if (!articles.isEmpty() && articles.get(articles.size() - 1) instanceof NextPageItem) {
            if (sameCategory && !listScrolledToEnd) {
                hasMore = nextPageItem != null &&
                        nextPageItem.getId().equalsIgnoreCase(((NextPageItem) articles.get(articles.size() - 1)).getId());
            } else {
                hasMore = true;
            }
            nextPageItem = (NextPageItem) articles.get(articles.size() - 1);
        } else {
            nextPageItem = null;
            hasMore = false;
        }

        // Tablets skip ads for the "infografika" and "caricature" filters; phones always get them.
        if (ScreenUtils.isPhone() || !"infografika".equalsIgnoreCase(filterText) && !"caricature".equalsIgnoreCase(filterText)) {
            // A full update rebuilds all ads. An addOnly update first puts earlier ads back at
            // their saved indices and then fills any new gaps.
            if (!addOnly) {
                resetAds();
                insertAds();
            } else {
                reconcileAdPositions();
                insertAds();
            }
        }

        // The promo header is added only for the section with id "main", and only when the list is
        // not empty.
        if (filterText != null) {
            ArticleData holder = ApiConstants.findFeedLocation(filterText);
            if (holder != null) {
                Section section = holder.section;
                if (section != null && "main".equalsIgnoreCase(section.getId()) && !this.articles.isEmpty()) {
                    insertFeedHeader();
                }
            }
        }
        // A single full refresh covers the list copy, the ads and the promo together.
        notifyDataSetChanged();
    }

    public void setTheme(int theme) {
        this.theme = theme;
        // Every holder created so far is restyled, including those not currently bound, and then
        // the rows are rebound.
        ArrayList<BaseViewHolder2> list = items;
        if (list != null) {
            for (BaseViewHolder2 article : list) {
                article.setTheme(this.theme);
            }
        }
        notifyDataSetChanged();
    }

    public void updateArticles(ArrayList<IArticle> articles) {
        updateArticles(articles, false);
    }

    public void setCompact(boolean compact) {
        // Compact mode is the adsEnabled flag, which switches getItemViewType to the search and
        // page loader layouts.
        this.adsEnabled = compact;
    }
}
