/*
 * Shows one news feed as a pull-to-refresh list inside a fragment, choosing a vertical list, a
 * staggered grid or a vlayout mosaic from the feed id and the device type. The fragment is on the
 * event bus while its view exists, from onCreateView to onDestroyView. A SelectedNewsFragment
 * event starts a background load through FeedSelection. ArticleBundle events carry article lists
 * that are shown when their feed id matches, and the style, reset and scroll events restyle,
 * rename or rewind the page. The current feedId is shared by the event handlers, the refresh
 * listener and the fragment arguments, and setFeedId keeps all three in step.
 */
package ru.belrolia.reader4.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import aux.ApiConstants;
import aux.ArticleListAdapter2;
import aux.EventBusHolder;
import aux.FeedSelection;
import aux.FirstItemNewsListScrollListener;
import aux.GridSpacingDecoration;
import aux.NewsScrollListener;
import aux.RefreshListener;
import aux.ScreenUtils;
import aux.TabletPhotoAdapter;
import aux.ThemeColors;
import aux.TopSpacingDecoration;
import aux.FontCache;

import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.ArticleShortBundle;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.feed.SelectedNewsFragment;
import ru.belrolia.reader4.event.feed.SetNewsToStart;
import ru.belrolia.reader4.event.settings.DoResetMain;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.victory75.R;

public class NewsPageFragment extends BaseFragment {
    /**
     * Feed id in effect for this page, compared case-insensitively against incoming events; it is
     * assigned only in onCreate and setFeedId.
     */
    public String feedId;
    /**
     * Set from hashCode() in onCreateView and passed to each RefreshListener together with the
     * feed id.
     */
    public int hashId;

    /**
     * Looked up lazily in onResume from feedId; it stays null until then and is not looked up
     * again when setFeedId changes the id.
     */
    public Feed feed;

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public ArticleListAdapter2 newsAdapter;
    /**
     * Non-null only on the tablet photolents path; its presence is what sends ArticleBundle lists
     * to the mosaic builder instead of newsAdapter.
     */
    public DelegateAdapter virtualAdapter;
    public View emptyPlaceholder;
    public ImageView emptyPlaceholderImage;
    public TextView updateHint;

    /**
     * Kept across view recreation: onCreateView builds one only when null, and setFeedId replaces
     * it because it holds the feed id it was made with.
     */
    public RefreshListener refreshListener;
    public NewsScrollListener scrollListener;

    public View bgView;

    /**
     * Stores the id in the arguments so it survives fragment recreation; onCreate reads it back
     * from there, so the arguments must be present.
     */
    public static NewsPageFragment newInstance(String feedId) {
        Bundle args = new Bundle();
        args.putString("feedId", feedId);
        NewsPageFragment fragment = new NewsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static accessor used by the loader thread, which therefore reads feedId when the thread
     * runs, not when it was created.
     */
    public static String feedIdOf(NewsPageFragment fragment) {
        return fragment.feedId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        feedId = getArguments().getString("feedId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        String message = "onCreateView():" + this;
        hashId = this.hashCode();

        // The check keeps a re-created view from registering the same fragment twice;
        // onDestroyView undoes the registration.
        if (!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }

        View view = inflater.inflate(R.layout.fragment_page_news, container, false);

        emptyPlaceholder = view.findViewById(R.id.feed_empty_placeholder);
        updateHint = view.findViewById(R.id.feed_update_hint);
        emptyPlaceholderImage = view.findViewById(R.id.feed_empty_placeholder_image_view);

        swipeRefresh = view.findViewById(R.id.page_news_swipe_container);
        bgView = view.findViewById(R.id.bg_news_page);

        swipeRefresh.setColorSchemeResources(R.color.feed_progress_bar_color1, R.color.feed_progress_bar_color2, R.color.feed_progress_bar_color3);
        // The spinner travels down to a third of the screen height, for example 640 px on a 1920
        // px tall screen.
        swipeRefresh.setProgressViewOffset(false, 0, ScreenUtils.getScreenHeight() / 3);
        if (refreshListener == null) {
            refreshListener = new RefreshListener(feedId, hashId);
        }
        swipeRefresh.setOnRefreshListener(refreshListener);

        recyclerView = (RecyclerView) view.findViewById(R.id.page_news_list);

        recyclerView.setHasFixedSize(true);
        newsAdapter = new ArticleListAdapter2(getContext(), 0);
        // The VirtualLayoutManager path applies only to the photolents feed on tablets. Phones get
        // a plain vertical list for it.
        boolean isStaggeredGroup = !ScreenUtils.isPhone() && "photolents".equalsIgnoreCase(feedId);
        // Feed ids choose the layout: infografika and caricature get a staggered grid on tablets
        // and a list on phones, photolents on tablets gets the vlayout mosaic with its own
        // adapter, and every other feed gets a vertical list.
        boolean isAnyPhotoLents = "infografika".equalsIgnoreCase(feedId) || "caricature".equalsIgnoreCase(feedId);
        if (isAnyPhotoLents) {
            if (!ScreenUtils.isPhone()) {
                int spanCount = 2;
                // getContext() must be an Activity here. The grid uses 3 spans only in landscape
                // (screen type 2, which is the value of ROTATION_180), otherwise 2.
                if (ScreenUtils.getScreenType((Activity) getContext()) == Surface.ROTATION_180) {
                    spanCount = 3;
                }
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
                // Lets the manager move items between spans to close gaps left by cells of
                // differing height.
                staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                recyclerView.addItemDecoration(new GridSpacingDecoration(ScreenUtils.dpToPxTruncated(78), spanCount));
            } else {
                // This is the phone branch for infografika and caricature: a single vertical list.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                // For infografika and caricature on tablets, the themed background and top spacing
                // are skipped in landscape (screen type 2).
                if (ScreenUtils.getScreenType((Activity) getContext()) != Surface.ROTATION_180) {
                    // The same theme setting as applyTheme: 0 picks the w-theme list color, any
                    // other value the b-theme one.
                    int theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);
                    if (theme == 0) {
                        recyclerView.setBackgroundResource(R.color.media_cell_list_bg_w_theme);
                    } else {
                        recyclerView.setBackgroundResource(R.color.media_cell_list_bg_b_theme);
                    }
                    recyclerView.addItemDecoration(new TopSpacingDecoration(ScreenUtils.dpToPxTruncated(54)));
                }
            }
            // On every path that uses newsAdapter, the feed id is passed to it as filter text.
            newsAdapter.setFilterText(feedId);
        } else {
            if (isStaggeredGroup) {
                VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
                virtualLayoutManager.setRecycleOffset(300);
                recyclerView.setLayoutManager(virtualLayoutManager);
                virtualAdapter = new DelegateAdapter(virtualLayoutManager, true);
                // Index 0 puts this top spacing ahead of any other decoration on the list.
                recyclerView.addItemDecoration(new TopSpacingDecoration(ScreenUtils.dpToPxTruncated(78)), 0);
                // The mosaic stays empty until an ArticleBundle for this feed arrives; newsAdapter
                // is created but not attached on this path.
                recyclerView.setAdapter(virtualAdapter);
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                newsAdapter.setFilterText(feedId);
            }
        }
        if (scrollListener == null) {
            scrollListener = new NewsScrollListener();
        }
        // scrollListener is kept across view recreation and removed in releaseViews; the
        // first-item listener is created fresh for each new view.
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(new FirstItemNewsListScrollListener());

        if (!isStaggeredGroup) {
            // Stable ids are set before setAdapter, since RecyclerView refuses this change once
            // the adapter has registered observers.
            newsAdapter.setHasStableIds(true);
            recyclerView.setAdapter(newsAdapter);
        }

        // Needs bgView, emptyPlaceholderImage and updateHint found above, so it runs after all the
        // lookups.
        applyTheme();

        return view;
    }

    @Override
    public void onDestroyView() {
        String message = "onDestroyView():" + this;
        // Unregistering before releaseViews stops events from reaching handlers while the view
        // fields are being nulled.
        if (EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().unregister(this);
        }
        releaseViews();

        super.onDestroyView();
    }

    public void onEventMainThread(DoResetMain event) {
        // if feed in main page we need to change feed in this case
        if ("main".equalsIgnoreCase(feedId) || "daynews".equalsIgnoreCase(feedId)) {
            // A value of 1 selects main, any other value daynews; setFeedId needs swipeRefresh,
            // which is set while the fragment is registered.
            if (ApiEngineHelper.getSettings().getIntValue("settings_ordered_main", 0) == 1) {
                setFeedId("main");
            } else {
                setFeedId("daynews");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The feed is looked up only once; a null or empty feedId leaves it null.
        if (feed == null && !TextUtils.isEmpty(feedId)) {
            feed = ApiConstants.findFeed(feedId);
        }

        // Rebinds every row on resume, whichever adapter is attached.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public String toString() {
        return "feedId:"+feedId +", "+super.toString();
    }

    public final void clearList() {
        // Scrolling stops first so no fling keeps laying out rows for items about to be removed.
        recyclerView.stopScroll();

        // Pooled view holders are dropped so none bound to old data is reused.
        recyclerView.getRecycledViewPool().clear();
        if (recyclerView.getAdapter() instanceof ArticleListAdapter2) {
            ((ArticleListAdapter2) recyclerView.getAdapter()).clearItems();
        }
        // For the mosaic's DelegateAdapter the items are not removed here; it is only told to
        // rebind.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public Runnable hintRunnable;
    public final void showHintDelayed() {
        // Cancelling first keeps at most one hint pending; the runnable is stored so cancelHint
        // can remove exactly this one.
        cancelHint();
        hintRunnable = () -> updateHint.setVisibility(View.VISIBLE);
        // The hint appears after 1000 ms unless cancelHint runs first, as it does when a non-empty
        // list arrives or the views are released.
        ReaderApp.getInstance().getMainHandler().postDelayed(hintRunnable, 1000);
    }

    public final void cancelHint() {
        if (hintRunnable != null) {
            ReaderApp.getInstance().getMainHandler().removeCallbacks(hintRunnable);
            hintRunnable = null;
        }
    }

    public final void applyTheme() {
        // Theme 0 selects the w-theme background and placeholder; every other value selects the
        // b-theme pair.
        int theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);
        int bgResId;
        int placeholderResId;
        if (theme == 0) {
            bgResId = R.color.feed_bg_w_theme;
            placeholderResId = R.drawable.ria_logo_placeholder_w_theme;
        } else {
            bgResId = R.color.feed_bg_b_theme;
            placeholderResId = R.drawable.ria_logo_placeholder_b_theme;
        }
        int bgColor = ContextCompat.getColor(bgView.getContext(), bgResId);
        ColorDrawable drawable = new ColorDrawable(bgColor);
        bgView.setBackground(drawable);

        emptyPlaceholderImage.setImageResource(placeholderResId);

        if (newsAdapter != null) {
            newsAdapter.setTheme(theme);
        }

        updateHint.setTextColor(ThemeColors.getArticleTitleWithoutImageColor(getContext(), theme));
        updateHint.setTypeface(FontCache.getInstance().getBold());
        // The size is in scaled pixels, the TextView default unit for this call.
        updateHint.setTextSize(16);
    }

    public void setFeedId(String feedId) {
        // The field, the arguments and the refresh listener change together, so a recreated
        // fragment and the next pull-to-refresh use the new id; getArguments() and swipeRefresh
        // must both be non-null here.
        this.feedId = feedId;
        Bundle args = getArguments();
        args.putString("feedId", this.feedId);

        refreshListener = new RefreshListener(feedId, hashId);
        swipeRefresh.setOnRefreshListener(refreshListener);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SelectedNewsFragment feed) {
        if (feed == null) {
            return;
        }
        int orderedMain = ApiEngineHelper.getSettings().getIntValue("settings_ordered_main", 0);
        // Main and daynews act as two views of one page: a page showing one takes the other's id
        // when that one is selected, clears its list, then matches below and loads. For example a
        // daynews page receiving main becomes main and starts loading main.
        if (("daynews".equalsIgnoreCase(feedId) && "main".equalsIgnoreCase(feed.getFeedId())) || ("daynews".equalsIgnoreCase(feed.getFeedId()) && "main".equalsIgnoreCase(feedId))) {
            setFeedId(feed.getFeedId());
            if (recyclerView != null) {
                clearList();
            }
        }
        // A page whose id still differs drops its items and returns without loading.
        if (!feed.getFeedId().equalsIgnoreCase(feedId)) {
            if (recyclerView != null) {
                clearList();
            }
            return;
        }

        // The spinner, the placeholder and the hidden hint are set only when not already
        // refreshing; the load below starts either way.
        if (swipeRefresh != null && !swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(true);
            emptyPlaceholder.setVisibility(View.VISIBLE);
            updateHint.setVisibility(View.INVISIBLE);
        }

        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();

                // Load mode 2 when automatic update is on, which is the default, and 1 when it is
                // off.
                int autoSettings = ApiEngineHelper.getSettings().getBooleanValue("settings_auto_update", true) ? 2 : 1;
                // Runs on a new thread, not the main thread; feedIdOf reads the id at run time, so
                // a setFeedId before the thread runs changes what is loaded.
                FeedSelection.getInstance().loadFeed(NewsPageFragment.feedIdOf(NewsPageFragment.this), autoSettings);

            }
        };
        thread.start();
    }

    public final void releaseViews() {
        // Items are cleared and the adapter released while still attached; then listeners and the
        // adapter are detached before the fields are nulled, so later calls see null.
        if (recyclerView != null) {
            clearList();
            if (recyclerView.getAdapter() instanceof ArticleListAdapter2) {
                ((ArticleListAdapter2) recyclerView.getAdapter()).release();
            }
            if (virtualAdapter != null) {
                virtualAdapter.clear();
            }
            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            recyclerView.setAdapter(null);
            recyclerView.removeAllViews();
            recyclerView = null;
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh.removeAllViews();
            swipeRefresh = null;
        }
        // Removes any pending hint so it does not run against a torn-down view.
        cancelHint();
    }


    //region Event handlers
    public void onEventMainThread(ArticleBundle bundle) {
        // Bundles without a feed id or for another feed are ignored, so every page can listen to
        // the same events.
        if (bundle == null) {
            return;
        }

        if (TextUtils.isEmpty(bundle.getFeedId())) {
            return;
        }

        if (!bundle.getFeedId().equalsIgnoreCase(feedId)) {
            return;
        }
        // A null or empty list stops the spinner and schedules the delayed hint; the current items
        // and placeholder are left as they are.
        if (bundle.getList() == null || bundle.getList().isEmpty()) {
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            showHintDelayed();
            return;
        }
        cancelHint();
        // A non-empty list cancels the pending hint and hides the placeholder.
        emptyPlaceholder.setVisibility(View.GONE);

        ArrayList<IArticle> finalList = bundle.getList();
        ArrayList<IArticle> filteredItems = new ArrayList<>(finalList);

        // On tablets the daynews list is regrouped: each ArticleShort whose block id is
        // sys_main_new is removed from the bundle's own list and gathered into one
        // ArticleShortBundle inserted at index 0. For example A, B(sys_main_new), C,
        // D(sys_main_new) become a bundle of B and D, then A, C.
        if (!ScreenUtils.isPhone() && "daynews".equalsIgnoreCase(feedId)) {
            ArticleShortBundle sysMainNewsBundle = new ArticleShortBundle();
            for (Iterator<IArticle> iterator = bundle.getList().iterator(); iterator.hasNext(); ) {
                IArticle next = iterator.next();

                if (next instanceof ArticleShort) {
                    ArticleShort article = (ArticleShort) next;
                    if (article.getBlock() != null && "sys_main_new".equalsIgnoreCase(article.getBlock().getId())) {
                        iterator.remove();
                        sysMainNewsBundle.addToBundle(article);
                    }
                }
            }
            if (!sysMainNewsBundle.getBundle().isEmpty()) {
                bundle.getList().add(0, sysMainNewsBundle);
            }
        }
            // Rebuilds the whole mosaic: old delegates are cleared, then one TabletPhotoAdapter
            // per row group is built from the front of the list.
            if (virtualAdapter != null) {
                virtualAdapter.clear();
                virtualAdapter.notifyDataSetChanged();
                int theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);

                int width = ScreenUtils.getScreenWidth();
                List<DelegateAdapter.Adapter> delegates = new LinkedList<>();
                // tempList is the bundle's own list, so the loop empties it; each pass removes at
                // least one item, which ends the loop.
                ArrayList<IArticle> tempList = bundle.getList();
                int padding2 = ScreenUtils.dpToPxTruncated(24);
                int padding = ScreenUtils.dpToPxTruncated(6);
                // layout cycle: 0 -> 1 -> 2 -> 3 -> 4 -> 2 -> 3 -> 4 ...
                int photoState = 0;
                while (tempList.size() > 0) {
                    ArrayList<IArticle> tempSubList = new ArrayList<>();
                    // With 8 articles: state 0 takes 1 (7 left), state 1 takes 3 (4 left), state 2
                    // takes 3 (1 left), state 3 takes the last; a short remainder takes whatever
                    // is left.
                    switch (photoState) {
                        case 0: {
                            ColumnLayoutHelper oneItemHelper = new ColumnLayoutHelper();
                            oneItemHelper.setMargin(padding2, 0, padding2, padding);
                            // Full-width cell at 3:2; for example width 1200 and padding2 48 give
                            // 1104 by 736.
                            int cellWidth = width - padding2 * 2;
                            tempSubList.add(tempList.remove(0));
                            TabletPhotoAdapter tabletFirstAdapter = new TabletPhotoAdapter(getContext(), oneItemHelper, 1, new VirtualLayoutManager.LayoutParams(cellWidth, (int) (cellWidth / 3f * 2f)));
                            tabletFirstAdapter.setArticles(tempSubList);
                            tabletFirstAdapter.setTheme(theme);
                            delegates.add(tabletFirstAdapter);
                            photoState = 1;
                            break;
                        }
                        case 1:
                        case 4: {
                            OnePlusNLayoutHelper aspectRatioLayoutHelper = new OnePlusNLayoutHelper();
                            aspectRatioLayoutHelper.setAspectRatio(5f);
                            aspectRatioLayoutHelper.setHasHeader(false);
                            aspectRatioLayoutHelper.setHasFooter(false);
                            aspectRatioLayoutHelper.setMargin(padding2, padding, padding2, padding);
                            // Three cells across: with width 1200, padding2 48 and 12 dp as 24 px,
                            // cellWidth is 1056 and cellHeight is (int)(1056 / 3 * 2 / 3) = 234.
                            int cellWidth = width - padding2 * 2 - ScreenUtils.dpToPxTruncated(12) * 2;
                            int cellHeight = (int) (cellWidth / 3f * 2f / 3f);
                            // Takes three items, or fewer when the list runs short.
                            if (tempList.size() > 2) {
                                tempSubList.add(tempList.remove(0));
                                tempSubList.add(tempList.remove(0));
                                tempSubList.add(tempList.remove(0));
                            } else if (tempList.size() > 1) {
                                tempSubList.add(tempList.remove(0));
                                tempSubList.add(tempList.remove(0));
                            } else {
                                tempSubList.add(tempList.remove(0));
                            }
                            TabletPhotoAdapter aspectRatioAdapter = new TabletPhotoAdapter(getContext(), aspectRatioLayoutHelper, 2, new VirtualLayoutManager.LayoutParams(cellWidth, cellHeight));
                            aspectRatioAdapter.setArticles(tempSubList);
                            aspectRatioAdapter.setTheme(theme);
                            delegates.add(aspectRatioAdapter);
                            photoState = 2;
                            break;
                        }
                        case 2: {
                            ColumnLayoutHelper firstBigColumnLayoutHelper = new ColumnLayoutHelper();
                            // One wide and one narrow column at 66.5 to 33.5; the height doubles
                            // the truncated row height, so a cellWidth of 1080 gives 240 * 2 =
                            // 480.
                            firstBigColumnLayoutHelper.setWeights(new float[]{66.5F, 33.5F});
                            firstBigColumnLayoutHelper.setAspectRatio(Float.NaN);
                            firstBigColumnLayoutHelper.setMargin(padding2, padding, padding2, padding);
                            int cellWidth = width - padding2 * 2 - ScreenUtils.dpToPxTruncated(12);
                            int cellHeight = (int) (cellWidth / 3f * 2f / 3f) * 2;
                            if (tempList.size() > 2) {
                                tempSubList.add(tempList.remove(0));
                                tempSubList.add(tempList.remove(0));
                                tempSubList.add(tempList.remove(0));
                            } else if (tempList.size() > 1) {
                                tempSubList.add(tempList.remove(0));
                                tempSubList.add(tempList.remove(0));
                            } else {
                                tempSubList.add(tempList.remove(0));
                            }
                            TabletPhotoAdapter firstBigColumnAdapter = new TabletPhotoAdapter(getContext(), firstBigColumnLayoutHelper, 3, new VirtualLayoutManager.LayoutParams(cellWidth, cellHeight));
                            firstBigColumnAdapter.setArticles(tempSubList);
                            firstBigColumnAdapter.setTheme(theme);
                            delegates.add(firstBigColumnAdapter);
                            photoState = 3;
                            break;
                        }
                        case 3: {
                            ColumnLayoutHelper vertTwoColumnLayoutHelper = new ColumnLayoutHelper();
                            vertTwoColumnLayoutHelper.setWeights(new float[]{50F, 50F});
                            vertTwoColumnLayoutHelper.setAspectRatio(50f);
                            vertTwoColumnLayoutHelper.setMargin(padding2, padding, padding2, padding);
                            int cellWidth = width - padding2 * 2 - ScreenUtils.dpToPxTruncated(12);
                            // Two equal columns; a cellWidth of 1080 gives height 360. Takes two
                            // items, or one if only one is left.
                            int cellHeight = (int) (cellWidth / 3f);
                            if (tempList.size() > 1) {
                                tempSubList.add(tempList.remove(0));
                                tempSubList.add(tempList.remove(0));
                            } else {
                                tempSubList.add(tempList.remove(0));
                            }
                            TabletPhotoAdapter vertTwoColumnAdapter = new TabletPhotoAdapter(getContext(), vertTwoColumnLayoutHelper, 4, new VirtualLayoutManager.LayoutParams(cellWidth, cellHeight));
                            vertTwoColumnAdapter.setArticles(tempSubList);
                            vertTwoColumnAdapter.setTheme(theme);
                            delegates.add(vertTwoColumnAdapter);
                            photoState = 4;
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                // The adapters are swapped in one step and the list rewound to the top before the
                // vlayout manager lays the rows out again.
                virtualAdapter.setAdapters(delegates);
                virtualAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
                recyclerView.refreshDrawableState();
                ((VirtualLayoutManager)recyclerView.getLayoutManager()).runAdjustLayout();

            } else if (newsAdapter != null) {
                // Every other layout hands the list and the next-page flag to newsAdapter.
                newsAdapter.updateArticles(bundle.getList(), bundle.isNextPage());
            }

        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(DoResetStyle event) {
        // Recolors the background, placeholder image and hint when a style reset arrives.
        applyTheme();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SetNewsToStart event) {
        // Relies on recyclerView being set, which holds while the fragment is registered, from
        // onCreateView until onDestroyView.
        recyclerView.scrollToPosition(0);
    }
    //endregion

}
