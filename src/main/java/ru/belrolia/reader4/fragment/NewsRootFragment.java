/*
 * Hosts a tabbed pager of news feeds: it builds a FeedPagerAdapter bound to a ViewPager and
 * TabLayout, tags each tab with its Feed, and draws a gradient behind the tab strip. It is
 * subscribed to the event bus from onCreateView to onDestroyView. Bus events select a tab by feed
 * id or index, rebuild the tabs after data updates or resets, recolor the strip as the first list
 * item scrolls, and open an article for the current feed. The starting tab comes from saved state,
 * else a "feed_id" argument, else a pending reset; onResume settles the last two after a 100 ms
 * delay by posting a SelectedNewsTab event.
 */
package ru.belrolia.reader4.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import aux.ArticleActivity;
import aux.EventBusHolder;
import aux.FeedPageListener;
import aux.FeedPagerAdapter;
import aux.FeedTabSelectedListener;
import aux.FontCache;
import aux.MainCallbacks;
import aux.MainMenuButtonListener;
import aux.ScreenUtils;
import aux.StarterActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.HsUpdated;
import ru.belrolia.reader4.event.feed.FirstItemScrolled;
import ru.belrolia.reader4.event.feed.OpenArticles;
import ru.belrolia.reader4.event.feed.SelectedNewsTab;
import ru.belrolia.reader4.event.settings.DoResetFeedsLists;
import ru.belrolia.reader4.event.settings.DoResetMain;
import ru.belrolia.victory75.R;

public class NewsRootFragment extends BaseFragment {

	/**
	 * Created by setupPager and replaced on each call to it; it is null before that, which the
	 * SelectedNewsTab and OpenArticles handlers check for.
	 */
	public FeedPagerAdapter pagerAdapter;
	public TabLayout tabLayout;
	public ViewPager viewPager;
	public ViewGroup tabsGroup;

	/**
	 * Read from the "tab_pos" saved-state key and overwritten by SelectedNewsTab handling.
	 */
	public int tabPosition = 0;
	/**
	 * Feed id taken from the arguments; onResume uses it once to post a selection and then sets it
	 * back to null.
	 */
	public String feedId = null;
	/**
	 * Set when no saved position or feed id is given, and by the reset events; onResume clears it
	 * and selects the default first feed.
	 */
	public boolean resetPending = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// Registration is checked first so that a repeated call does not register the same
		// instance twice.
		if (!EventBusHolder.getInstance().isRegistered(this))
			EventBusHolder.getInstance().register(this);

		// Only one source applies, in priority order: a saved tab position, then a non-empty
		// feed_id argument, otherwise a reset.
		if (savedInstanceState != null && savedInstanceState.containsKey("tab_pos")) {
			tabPosition = savedInstanceState.getInt("tab_pos");
		} else if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("feed_id"))) {
			feedId = getArguments().getString("feed_id");
		} else {
			resetPending = true;
		}

		View result = inflater.inflate(R.layout.news_main, container, false);

		tabLayout = result.findViewById(R.id.ui_news_root_sliding_tabs);
		viewPager = result.findViewById(R.id.ui_news_root_viewpager);
		tabsGroup = result.findViewById(R.id.ui_news_root_sliding_tabs_group);

		// On a phone in landscape the tab strip is hidden. The toolbar is updated in both
		// branches.
		if (ScreenUtils.getScreenType((Activity)getContext()) == Configuration.ORIENTATION_LANDSCAPE  && ScreenUtils.isPhone()) {
			((MainCallbacks)getContext()).hideToolbar();
			tabsGroup.setVisibility(View.GONE);
		} else {
			((MainCallbacks)getContext()).hideToolbar();
			tabsGroup.setVisibility(View.VISIBLE);
		}

		ImageView menuFake = result.findViewById(R.id.ui_news_root_menu_button);
		menuFake.setOnClickListener(new MainMenuButtonListener());

		// setupPager uses viewPager, tabLayout and tabsGroup, so it must run after they are looked
		// up; applyTabTypeface then styles the tab views that setupPager created.
		setupPager();
		applyTabTypeface();

		// Listeners are cleared before adding, so exactly one FeedTabSelectedListener stays
		// attached.
		tabLayout.clearOnTabSelectedListeners();
		tabLayout.addOnTabSelectedListener(new FeedTabSelectedListener());

		return result;
	}

	@Override
	public void onDestroyView() {

		if (EventBusHolder.getInstance().isRegistered(this))
			EventBusHolder.getInstance().unregister(this);

		// The adapter was created by setupPager in onCreateView, so it is set by the time the view
		// is destroyed.
		pagerAdapter.clearFeeds();

		super.onDestroyView();
	}


	/**
	 * A non-negative index is used as the tab position directly; otherwise the feed id is matched
	 * case-insensitively against the adapter's feeds. For example, index -1 with id "main" and
	 * feeds [daynews, main] gives position 1. The method returns without changes if both inputs
	 * are missing, the feed list is empty, or no id matches.
	 */
	public void onEvent(SelectedNewsTab event) {

		if (pagerAdapter == null) return;
		if (TextUtils.isEmpty(event.getFeedId()) && event.getIndex() < 0)
			return;

		if (event.getIndex() < 0) {

			// try to set up proper tab by feed id
			ArrayList<Feed> feeds = pagerAdapter.getFeeds();
			if (feeds == null || feeds.isEmpty()) return;

			int realPosition = -1;

			for (int i = 0; i < feeds.size(); ++i) {

				// Feeds that are null or have an empty id are skipped, so they can never be
				// matched.
				if (feeds.get(i) == null || TextUtils.isEmpty(feeds.get(i).getId()))
					continue;

				if (event.getFeedId().equalsIgnoreCase(feeds.get(i).getId())) {
					realPosition = i;
					break;
				}
			}

			if (realPosition == -1) return;
			tabPosition = realPosition;
		} else {
			// setup tab by its index
			tabPosition = event.getIndex();
		}

		// instantly set up tab without smoothness
		viewPager.setCurrentItem(tabPosition, false);
		// The strip indicator is placed exactly on the tab, with offset 0, so that it matches the
		// pager page.
		tabLayout.setScrollPosition(tabPosition, 0.0F, false);

	}


	/**
	 * A data update rebuilds the tabs from the feeds that the adapter reloads.
	 */
	public void onEventMainThread(HsUpdated event) {
		refreshTabs();
	}


	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onResume() {
		super.onResume();

        // After 100 ms only the first matching case runs: a pending reset, then a pending feed id,
        // then a missing adapter, then an adapter with no pages.
        ReaderApp.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (resetPending) {
                    resetPending = false;

                    // Pager and strip are first moved to tab 0, so they stay there if the later
                    // selection finds no matching feed.
                    getTabLayout(NewsRootFragment.this).setScrollPosition(0, 0.0F, false);
                    getViewPager(NewsRootFragment.this).setCurrentItem(0, false);

                    // set up first tab
                    if (ApiEngineHelper.getSettings().getIntValue("settings_ordered_main", 0) == 1) {
                        new SelectedNewsTab("main").postDelayed(100);
                    } else {
                        new SelectedNewsTab("daynews").postDelayed(100);
                    }
                } else if (getFeedId(NewsRootFragment.this) != null) {

                    getTabLayout(NewsRootFragment.this).setScrollPosition(0, 0.0F, false);
                    getViewPager(NewsRootFragment.this).setCurrentItem(0, false);
                    new SelectedNewsTab(getFeedId(NewsRootFragment.this)).postDelayed(100);
                    // Cleared so that a later resume does not select this feed again.
                    setFeedId(NewsRootFragment.this, null);

                } else if (getPagerAdapter(NewsRootFragment.this) == null) {
                    setupPager(NewsRootFragment.this);

                } else if (getPagerAdapter(NewsRootFragment.this).getCount() == 0) {
                    refreshTabs(NewsRootFragment.this);
                }

            }
        }, 100);

	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the strip's selected position under the same key that onCreateView reads back.
		outState.putInt("tab_pos", tabLayout.getSelectedTabPosition());
	}

	// ---------------

	public static NewsRootFragment newInstance(String feedId) {

		// A null or empty feed id here leads onCreateView to fall through to a reset.
		Bundle args = new Bundle();
		args.putString("feed_id", feedId);

		NewsRootFragment fragment = new NewsRootFragment();
		fragment.setArguments(args);
		return fragment;
	}


	/**
	 * Returns the value that was just stored.
	 */
	public static String setFeedId(NewsRootFragment mainFragment, String feedId) {
		mainFragment.feedId = feedId;
		return mainFragment.feedId;
	}

	public static String getFeedId(NewsRootFragment mainFragment) {
		return mainFragment.feedId;
	}


	public static FeedPagerAdapter getPagerAdapter(NewsRootFragment mainFragment) {
		return mainFragment.pagerAdapter;
	}

	public static void setupPager(NewsRootFragment mainFragment) {
		mainFragment.setupPager();
	}

	public static void refreshTabs(NewsRootFragment mainFragment) {
		mainFragment.refreshTabs();
	}

	public static ViewPager getViewPager(NewsRootFragment mainFragment) {
		return mainFragment.viewPager;
	}

	public static TabLayout getTabLayout(NewsRootFragment mainFragment) {
		return mainFragment.tabLayout;
	}


	/**
	 * Both reset events mark a reset for the next onResume and rebuild the tabs at once.
	 */
	public void onEventMainThread(DoResetMain event) {
        resetPending = true;
		refreshTabs();
	}

	public void onEventMainThread(DoResetFeedsLists event) {
        resetPending = true;
		refreshTabs();
	}

    /**
     * Drops each tab's Feed tag so that tabs about to be removed hold no feed.
     */
    public final void clearTabTags() {
	    for (int i = 0; i < tabLayout.getTabCount(); ++i) {
	        TabLayout.Tab tab = tabLayout.getTabAt(i);
	        if (tab != null) tab.setTag(null);
        }
    }

    /**
     * Tab i is tagged with the adapter's feed at position i. If no tab exists at i, a new tab is
     * created, tagged and inserted at i.
     */
    public final void assignTabFeeds() {

	    for (int i = 0; i < tabLayout.getTabCount(); ++i) {

	        TabLayout.Tab tab = tabLayout.getTabAt(i);
	        Feed feed = pagerAdapter.getFeedAt(i);

	        if (tab != null)
                tab.setTag(feed);
            else {
                tab = tabLayout.newTab();
                tab.setTag(feed);
                tabLayout.addTab(tab, i);
            }
        }

    }


	public final void setupPager() {

		// Each call makes a fresh adapter and attaches another FeedPageListener to the pager; an
		// offscreen limit of 1 keeps one page loaded on each side of the current one.
		pagerAdapter = new FeedPagerAdapter(getChildFragmentManager(), getActivity());

		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
		viewPager.addOnPageChangeListener(new FeedPageListener(pagerAdapter));

        pagerAdapter.notifyDataSetChanged();
        assignTabFeeds();

		// change background of tabs
		int[] colors = {
                Color.argb(100, 0, 0, 0),
                Color.argb(85, 0, 0, 0),
                Color.argb(0, 0, 0, 0) };

		// Black gradient from alpha 100 at the top, through 85, to 0 at the bottom. The tab layout
		// is made transparent so that the group's gradient shows through it.
		GradientDrawable gradient = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, colors);

		gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		tabLayout.setBackgroundResource(android.R.color.transparent);
		tabsGroup.setBackground(gradient);
	}

	public final void refreshTabs() {
	    clearTabTags();
		// The listener stays detached while the tabs are removed and recreated and is reattached
		// at the end, so the tab changes made here are not passed to it.
		tabLayout.clearOnTabSelectedListeners();
		tabLayout.removeAllTabs();
		pagerAdapter.loadFeeds();
		pagerAdapter.notifyDataSetChanged();
		assignTabFeeds();
		tabLayout.addOnTabSelectedListener(new FeedTabSelectedListener());
	}

	public void onEventMainThread(FirstItemScrolled event) {

		int red = 0;
		int green = 0;
		int blue = 0;

		// Alphas rise linearly as the first item scrolls away: at 100 percent visible they are
		// 100, 85 and 0, the same as in setupPager, and at 0 percent they are all 255. At 50
		// percent, a0 = 100 + 1.55*50 = 177, a1 = 85 + 1.7*50 = 170, and a2 = 2.55*50 = 127 after
		// truncation.
		int a0 = (int) (100 + ((255 - 100) / 100.0f) * (100 - event
				.getVisiblePercent()));
		int a1 = (int) (85 + ((255 - 85) / 100.0f) * (100 - event
				.getVisiblePercent()));
		int a2 = (int) (0 + ((255 - 0) / 100.0f) * (100 - event
				.getVisiblePercent()));

		// With theme 0 the tint grows toward rgb(0, 82, 156) at 0 percent visible; other themes
		// grow toward grey rgb(33, 33, 33).
		if (ApiEngineHelper.getSettings().getIntValue("settings_theme", 0) == 0) {
            red = (int) ((100 - event.getVisiblePercent()) * 0.0f);
            green = (int) ((100 - event.getVisiblePercent()) * 0.82f);
            blue = (int) ((100 - event.getVisiblePercent()) * 1.56f);
        }
        else {
            red = (int) ((100 - event.getVisiblePercent()) * 0.33f);
            green = (int) ((100 - event.getVisiblePercent()) * 0.33f);
            blue = (int) ((100 - event.getVisiblePercent()) * 0.33f);
        }

		String sbColor = "status bar color(" + a0 + red + green + blue + ")";

		int[] colors = {
                Color.argb(a0, red, green, blue),
                Color.argb(a1, red, green, blue),
                Color.argb(a2, red, green, blue) };

        GradientDrawable gradient = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, colors);

		gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		tabsGroup.setBackground(gradient);
	}


	/**
	 * Walks the strip, which is the TabLayout's first child, and each tab view's children, and
	 * sets the italic font on every TextView. It is called only from onCreateView, so it styles
	 * the tabs that exist at that point.
	 */
	public final void applyTabTypeface() {
		ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
		int tabsCount = vg.getChildCount();

		for (int j = 0; j < tabsCount; j++) {
			ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
			int tabChildsCount = vgTab.getChildCount();
			for (int i = 0; i < tabChildsCount; i++) {
				View tabViewChild = vgTab.getChildAt(i);
				if (tabViewChild instanceof TextView) {
					((TextView) tabViewChild).setTypeface(FontCache
							.getInstance().getItalic());
				}
			}
		}
	}

    public void onEventMainThread(OpenArticles event) {

        if (pagerAdapter == null)
            return;

		// Events whose parent source is 60 are ignored by this fragment.
		if (event.getArticleParentSource() == 60)
			return;

        Feed currentFeed = pagerAdapter.getCurrentFeed();
        if (currentFeed == null) return;

        if (TextUtils.isEmpty(event.getArticleId())) return;

        // Opens ArticleActivity with the current feed and the article id, and passes a parent
        // source of 0. The starter is posted to the main handler, so the launch happens on the
        // main thread.
        StarterActivity.StarterActivityBuilder builder = new StarterActivity.StarterActivityBuilder(ArticleActivity.class);
        builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		builder.putIntegerExtra("article_parent_source",
				0);
        builder.putSerializableExtra("feed", currentFeed);
        builder.putStringExtra("ArticleId", event.getArticleId());

        StarterActivity starter = builder.build();
        ReaderApp.getInstance().getMainHandler().post(starter);
    }

	public void noOp() { };
}
