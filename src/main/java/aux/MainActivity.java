/*
 * Hosts the news reader screen: it builds the toolbar, navigation drawer controller, back-key
 * handler and a floating action button, then on every resume either opens the news root fragment
 * when a handshake exists or runs a host sync task whose BaseStateEvent reply decides between
 * opening the root and finishing. Event bus callbacks, registered in onCreate and removed in
 * onDestroy, drive the rest: they add the root, page, rate and deprecated-popup fragments, set the
 * toolbar title and slide the button away or back as the feed scrolls. The theme id is cached in a
 * field and applied to the container, navigator and status bar.
 */
package aux;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.BaseStateEvent;
import ru.belrolia.reader4.event.HideRateFragmentEvent;
import ru.belrolia.reader4.event.HsUpdated;
import ru.belrolia.reader4.event.feed.FirstItemScrolled;
import ru.belrolia.reader4.event.feed.NewsScrolled;
import ru.belrolia.reader4.event.feed.OpenArticles;
import ru.belrolia.reader4.event.feed.SelectedNewsTab;
import ru.belrolia.reader4.event.feed.ShowNewsPageFragment;
import ru.belrolia.reader4.event.feed.ShowNewsRootFragment;
import ru.belrolia.reader4.event.feed.UpdateFeedBarTitle;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.reader4.fragment.DeprecatedPopupFragment;
import ru.belrolia.reader4.fragment.NewsPageFragment;
import ru.belrolia.reader4.fragment.NewsRootFragment;
import ru.belrolia.reader4.fragment.RateFragment;
import ru.belrolia.reader4.relap.RelapWrap;
import ru.belrolia.victory75.R;

public class MainActivity extends BaseActivity implements MainCallbacks {

    public Toolbar toolbar;
    public View container;
    public MainMenuController navigator;
    public ExitController keyHandler;
    public FloatingActionButton fab;

    /**
     * Holds -1 until the theme id is first read from the "settings_theme" setting; applyTheme
     * loads it lazily, while DoResetStyle always reloads it.
     */
    public int theme = -1;
    /**
     * Created once and reused across resumes, so the sync task always carries this instance;
     * onEventMainThread(BaseStateEvent) ignores any event not equal to it.
     */
    public BaseStateEvent stateEvent = null;
    /**
     * Stays null until the first scroll event, and serves as the marker that the button's animator
     * already has its interpolator and duration.
     */
    public LinearInterpolator interpolator;
    /**
     * Zero means the button's bottom margin has not been read yet; the hidden offset is height
     * plus this margin, which moves the button fully past the bottom edge.
     */
    public int fabMargin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Checked first so the same subscriber is not registered a second time.
        if (!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.getHeight();
        setSupportActionBar(toolbar);

        // wire up the navigation
        navigator = new MainMenuController(this, toolbar, savedInstanceState);
        navigator.initViews();

        keyHandler = new ExitController(this);
        container = findViewById(R.id.container_main);

        // Billing starts only while the helper reports no successful setup, and any exception is
        // logged so creation still finishes.
        if (!ApiEngineHelper.getBillingHelper().isBillingSuccess()) {
            try {
                BillingHelper.getInstance().start(this);
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }

        // Alpha 100 out of 255 gives a semi-transparent black bar.
        toolbar.setBackgroundColor(Color.argb(100, 0, 0, 0));
        toolbar.setTitleTextColor(Color.WHITE);

        hideToolbar();

        tintToolbarIcons(toolbar, Color.WHITE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(DrawableLoader.getColor(MainActivity.this, R.color.news_bg_w_theme)));
        // Posted so it runs after layout, when the button's height and layout params are known;
        // for example, a height of 56 and a margin of 16 shift it down by 72 with zero duration,
        // so it starts off screen before being shown.
        fab.post(new Runnable() {
            @Override
            public void run() {
                if (fabMargin == 0) {
                    CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams)
                            fab.getLayoutParams();
                    fabMargin = p.bottomMargin;
                }
                fab.animate().translationY(fab.getHeight() + fabMargin).setDuration(0).start();
                fab.setVisibility(View.VISIBLE);
            }
        });
        // Hidden at once so the button does not appear at its resting place before the posted
        // runnable moves it down.
        fab.setVisibility(View.INVISIBLE);
        fab.setOnClickListener(new FabClickListener());

        checkPopups();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        String message = "onDestroy():" + this;

        // Unregistered before the navigator and key handler are torn down, so no event reaches
        // this activity after those fields become null.
        if (EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().unregister(this);
        }

        // unwire navigation
        if (navigator != null) {
            navigator.unregisterEvents();
            navigator = null;
        }

        if (null != keyHandler) {
            keyHandler.unregister();
            keyHandler = null;
        }

        super.onDestroy();
    }

    public void onEvent(UpdateFeedBarTitle event) {
        if (event == null) return;
        setToolbarTitle(event.getTitle());
    }

    public void onEventMainThread(HideRateFragmentEvent event) {
        dismissRateFragment();
        if (event.isShowFeedBackFragment()) {
            showFeedbackScreen();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first closes an open drawer; otherwise the ExitController decides, and its result
        // tells the system whether the key was consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (navigator.isDrawerOpen()) {
                navigator.closeDrawer();
                return true;
            } else
                return keyHandler.onBackTapped(event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_action_search) {
            // Each menu item reuses the matching click listener, passing a null view.
            new SearchClickListener().onClick(null);
            return true;
        } else if (itemId == R.id.menu_action_favorites) {
            new FavoritesClickListener().onClick(null);
            return true;
        } else if (itemId == R.id.menu_action_settings) {
            new ReaderClickListener().onClick(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Stored values are committed before the superclass pause runs.
        ApiEngineHelper.getDutyHelper().commitDutyValues();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a handshake, the sync task reports back through stateEvent, and
        // onEventMainThread(BaseStateEvent) then opens the root or finishes.
        if (ApiConstants.hasHandshake()) {
            openNewsRoot();
        } else {
            if (stateEvent == null) {
                stateEvent = new BaseStateEvent();
            }
            SyncHostTask task = new SyncHostTask(stateEvent);
            task.execute(SyncHostTask.class.getSimpleName(), (Void) null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (navigator != null) {
            navigator.saveState(outState);
        }
    }

    /**
     * Priority is unsupported, then deprecated, then rating; a getter returning 0 leaves its value
     * at -1, and 5 is the threshold. With unsupported 0 and deprecated 7, the deprecated popup
     * opens without the unsupported flag. The rate prompt is posted 2000 ms later, and
     * showRateFragment rechecks resume state and duplicates at that time.
     */
    public final void checkPopups() {
        int unsupportedVersion = -1;
        int deprecatedVersion = -1;

        if (ApiConstants.getDeprecatedVersion() != 0) {
            try {
                deprecatedVersion = ApiConstants.getDeprecatedVersion();
            } catch (NumberFormatException e) {
            }
        }

        if (ApiConstants.getUnsupportedVersion() != 0) {
            try {
                unsupportedVersion = ApiConstants.getUnsupportedVersion();
            } catch (NumberFormatException e) {
            }
        }

        if (unsupportedVersion >= 5) {
            showDeprecatedPopup(true);
        } else if (deprecatedVersion >= 5) {
            showDeprecatedPopup(false);
        } else if (SettingsStore.isNeedRating()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    showRateFragment();
                }
            };
            ReaderApp.getInstance().getMainHandler().postDelayed(runnable, 2000);
        }
    }

    /**
     * Status code 2 opens the news root; any other code closes the activity.
     */
    public void onEventMainThread(BaseStateEvent event) {
        if (stateEvent == null) return;
        if (!stateEvent.equals(event)) return;

        if (stateEvent.getStatusCode() == 2) {
            openNewsRoot();
        } else {
            finish();
        }
    }

    public void onEvent(SelectedNewsTab event) {
    }

    public void onEventMainThread(HsUpdated event) {
    }

    public void onEventMainThread(FirstItemScrolled event) {

    }

    public void onEventMainThread(OpenArticles event) {

    }

    public void onEventMainThread(ShowNewsRootFragment event) {
        addNewsRootFragment();
    }

    /**
     * The "feed_id" intent extra wins, and in that case the title stays null, so the toolbar title
     * is cleared; otherwise the default feed gives both id and title, and with neither nothing
     * opens.
     */
    public void onEventMainThread(ShowNewsPageFragment event) {
        String feedId = null;
        String feedTitle = null;

        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("feed_id"))) {
            feedId = getIntent().getStringExtra("feed_id");
        }

        if (feedId == null) {
            Feed defaultFeed = ApiConstants.getDefaultFeed();
            if (defaultFeed != null && !TextUtils.isEmpty(defaultFeed.getId())) {
                feedId = defaultFeed.getId();
                feedTitle = defaultFeed.getTitle();
            }
        }

        if (feedId == null) return;

        showNewsPage(feedId, feedTitle);
    }

    /**
     * The page fragment is added on top of the container's existing fragments rather than
     * replacing them, and is tagged with its class name; the title and navigator selection then
     * follow the chosen feed.
     */
    public final void showNewsPage(String newsFeedId, String newsFeedTitle) {
        if (TextUtils.isEmpty(newsFeedId)) return;

        if (!getResumed()) return;

        NewsPageFragment fragment = NewsPageFragment.newInstance(newsFeedId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
        fragmentTransaction.add(R.id.container_main, fragment, NewsPageFragment.class.getName());
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        fragmentTransaction.commit();
        setToolbarTitle(newsFeedTitle);
        navigator.setSelectedFeedId(newsFeedId);
    }

    /**
     * Unlike applyTheme, this always re-reads the theme, so a changed setting takes effect.
     */
    public void onEventMainThread(DoResetStyle event) {
        theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);
        applyTheme();
    }

    /**
     * Positive dy, scrolling down, slides the button off by its height plus margin; negative dy
     * brings it back to zero offset; zero leaves it where it is. View.animate() returns the same
     * animator each time, so the linear interpolator and 100 ms duration carry over to every later
     * call.
     */
    public void onEventMainThread(NewsScrolled event) {
        int dy = event.getDy();

        if (interpolator == null) {
            interpolator = new LinearInterpolator();
            fab.animate().setInterpolator(interpolator);
            fab.animate().setDuration(100);
        }

        if (fabMargin == 0) {
            CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams)
                    fab.getLayoutParams();
            fabMargin = p.bottomMargin;
        }

        if (dy > 0) {
            fab.animate().translationY(fab.getHeight() + fabMargin).start();
        } else if (dy < 0){
            fab.animate().translationY(0).start();
        }
    }

    /**
     * Looks up by the class-name tag used in addNewsRootFragment; null when no root has been added
     * yet.
     */
    public final NewsRootFragment getNewsRootFragment() {
        return (NewsRootFragment)getSupportFragmentManager().findFragmentByTag(NewsRootFragment.class.getName());
    }

    /**
     * Skips when getResumed() is false, and removes only the fragment found under the rate
     * fragment's tag.
     */
    public final void dismissRateFragment() {
        if (!getResumed()) return;

        if (!hasRateFragment()) return;

        Fragment f = getSupportFragmentManager().findFragmentByTag(RateFragment.class.getName());
        if (f != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(f);
            ft.commit();
        }
    }

    public final boolean hasPopupFragment() {
        return getSupportFragmentManager().findFragmentByTag(DeprecatedPopupFragment.class.getName()) != null;
    }

    public final boolean hasRateFragment() {
        return getSupportFragmentManager().findFragmentByTag(RateFragment.class.getName()) != null;
    }

    /**
     * The root is requested through a ShowNewsRootFragment event delivered after 100 ms, which
     * onEventMainThread then turns into addNewsRootFragment; only a missing root triggers it, but
     * the theme is applied and RelapWrap cleared on every call.
     */
    public final void openNewsRoot() {
        if (getNewsRootFragment() == null) {
            new ShowNewsRootFragment().postDelayed(100);
        }

        applyTheme();

        RelapWrap.clear();
    }

    /**
     * Applies the cached theme to the container background, navigator and status bar, loading it
     * from settings only while it is still -1.
     */
    public final void applyTheme() {
        if (theme == -1) {
            theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);
        }

        NewsRootFragment newsRoot = getNewsRootFragment();
        if (newsRoot != null) {
            newsRoot.noOp();
        }

        container.setBackgroundColor(ThemeColors.getNewsBgColor(this, theme));
        navigator.setTheme(theme);
        applyToolbarTint();
    }

    public final void showFeedbackScreen() {
        // The builder yields a StarterActivity that is posted to the main handler rather than
        // started directly; it asks the settings screen to open its feedback section.
        StarterActivity.StarterActivityBuilder builder = new StarterActivity.StarterActivityBuilder(SettingsActivity2.class);
        builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.putBooleanExtra("OPEN_FEEDBACK_SETTINGS", true);
        StarterActivity starter = builder.build();
        ReaderApp.getInstance().getMainHandler().post(starter);
    }

    /**
     * At most one popup is shown; the "STATE" argument is set only for the unsupported case, and
     * the popup covers the whole content view and goes on the back stack so Back removes it.
     */
    public final void showDeprecatedPopup(boolean isUnsupported) {
        if (hasPopupFragment()) return;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        DeprecatedPopupFragment popup = new DeprecatedPopupFragment();
        Bundle args = new Bundle();
        if (isUnsupported) {
            args.putBoolean("STATE", true);
        }
        popup.setArguments(args);
        transaction.add(android.R.id.content, popup, DeprecatedPopupFragment.class.getName());
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Skips when getResumed() is false; a non-empty "feed_id" extra builds the root for that feed,
     * otherwise a plain root is used.
     */
    public final void addNewsRootFragment() {
        if (!getResumed()) return;

        String feedId = null;

        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("feed_id"))) {
                feedId = getIntent().getStringExtra("feed_id");
            }
        }

        NewsRootFragment fragment;
        if (TextUtils.isEmpty(feedId)) {
            fragment = new NewsRootFragment();
        } else {
            fragment = NewsRootFragment.newInstance(feedId);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
        fragmentTransaction.add(R.id.container_main, fragment, NewsRootFragment.class.getName());
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        fragmentTransaction.commit();
    }

    /**
     * Replace in android.R.id.content removes whatever fragments were added to that container; the
     * four animations cover enter, exit, pop enter and pop exit.
     */
    public final void showRateFragment() {
        if (!getResumed()) return;

        if (hasRateFragment()) return;

        RateFragment rateFragment = new RateFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.rating_enter, R.anim.rating_exit,
                R.anim.rating_enter, R.anim.rating_exit);
        transaction.replace(android.R.id.content, rateFragment, RateFragment.class.getName());
        transaction.commit();
    }

    /**
     * Each present icon is mutated before tinting so drawable state shared with other users of the
     * same resource is not changed; the overflow icon is also wrapped through IconTint first, and
     * every tinted icon is set back on the toolbar.
     */
    public static void tintToolbarIcons(Toolbar toolbar, int color) {
        Drawable headerOverflowIcon = toolbar.getOverflowIcon();
        if (headerOverflowIcon != null) {
            headerOverflowIcon = IconTint.wrap(headerOverflowIcon);
            IconTint.tint(headerOverflowIcon.mutate(), color);
            toolbar.setOverflowIcon(headerOverflowIcon);
        }
        Drawable titleLogo = toolbar.getLogo();
        if (titleLogo != null) {
            IconTint.tint(titleLogo.mutate(), color);
            toolbar.setLogo(titleLogo);
        }
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            IconTint.tint(navigationIcon.mutate(), color);
            toolbar.setNavigationIcon(navigationIcon);
        }
    }

    public void resetNavigation() {
        navigator.closeDrawer();
    }

    /**
     * Sets the status bar from the cached theme id, and does nothing before the toolbar exists.
     */
    public final void applyToolbarTint() {
        if (toolbar == null) return;

        ThemeColors.setStatusBarTheme(this, theme);
    }

    /**
     * A null title becomes an empty string, so the toolbar shows no text.
     */
    public void setToolbarTitle(String title) {
        if (title == null) {
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(title);
        }
    }

    @Override
    public void hideToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }
}
