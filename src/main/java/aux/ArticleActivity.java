/*
 * Shows a feed's articles one per page in a swipeable pager and runs the toolbar actions for
 * whichever article is on screen. onCreate builds the views, then either calls handleIntent at
 * once or first runs a handshake task and calls it from the matching BaseStateEvent reply.
 * handleIntent fills the ArticlePagerAdapter from one of several sources: the favourites list, a
 * feed or search bundle, a single passed or stored article, or a one-article network load.
 * openArticle copies the current page's id, title, issuer and url into fields, and the menu
 * handlers, analytics and comments lookup read those fields. Background work reports back through
 * event-bus events matched against requestId, currentTagId or stateEvent, so replies to older
 * requests are ignored.
 */
package aux;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import aux.StarterActivity.StarterActivityBuilder;
import java.io.Serializable;
import java.util.ArrayList;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader4.data.comment.CommentsOldResponse;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.data.hs.Section;
import ru.belrolia.reader4.event.BaseEvent;
import ru.belrolia.reader4.event.BaseStateEvent;
import ru.belrolia.reader4.event.CallbackEvent;
import ru.belrolia.reader4.event.FavoriteOperationFinishedEvent;
import ru.belrolia.reader4.event.IncisionDataExpandEvent;
import ru.belrolia.reader4.event.TagCallbackEvent;
import ru.belrolia.reader4.event.article.StartPrefetchAdsInArticleEvent;
import ru.belrolia.reader4.event.comments.IncomingPopularCommentsResult;
import ru.belrolia.reader4.event.favorite.FavoriteBundle;
import ru.belrolia.reader4.event.feed.SelectedNewsTab;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationFinishedEvent;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationStartedEvent;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.reader4.ui.gallery.GalleryFragment;
import ru.belrolia.reader4.ui.view.ProgressView;
import ru.belrolia.victory75.R;

/**
 * The article reader: pages through a feed's articles (derived from the main reader activity).
 */
public class ArticleActivity extends BaseActivity implements LinkedItemCallback, TagSearchHost {
    public static final String TAG = ArticleActivity.class.getSimpleName();
    /**
     * Created lazily on the first incision expand event and reused after that, so a later event
     * refreshes the same dialog.
     */
    public ArticlePresenter presenter;
    /**
     * Holds the settings_theme value read in onCreate: 0 paints the pager white and any other
     * value paints it black. The two theme menu items change it, and applyAppBarStyle passes it to
     * ThemeHelper.
     */
    public int theme;
    public ActionBar actionBar;
    public ViewPager viewPager;
    public View contentView;
    public ArticlePagerAdapter adapter;
    public ProgressView progressView;
    /**
     * Id of the latest single-article load, built as the article id's hashCode plus the current
     * time in milliseconds. onEventMainThread(CallbackEvent) drops any reply whose id differs, so
     * only the newest request is acted on.
     */
    public long requestId;
    /**
     * Same role as requestId, but for tag searches: only a TagCallbackEvent carrying this id hides
     * the progress view or opens the tag screen.
     */
    public long currentTagId;
    /**
     * title, articleUrl, articleIssuer and articleId describe the page on screen. openArticle sets
     * them and clearPageInfo nulls them. Menu handlers return early when the ones they need are
     * empty.
     */
    public String title;
    public String articleUrl;
    public String articleIssuer;
    public String articleId;
    /**
     * Blocks a second favourite add or remove while a FavoriteResultsThread is still running. It
     * is reset only by onEventMainThread(FavoriteOperationFinishedEvent).
     */
    public boolean inProgress;
    /**
     * True when the current page's item is not an ArticleFull. onCreateOptionsMenu then leaves the
     * menu empty.
     */
    public boolean isBookmarked;
    public Toolbar toolbar;
    /**
     * Set by handleIntent before it jumps to a page other than 0. The onPageSelected call caused
     * by that jump clears the flag instead of sending an ArticleSwipe event, so only user swipes
     * are reported.
     */
    public boolean isPaused;
    /**
     * List restored from ArticleCacheHolder after a recreation. When it is non-null, handleIntent
     * shows it instead of asking FeedSelection for a bundle.
     */
    public ArrayList<IArticle> articles;
    /**
     * Target of the latest linked-article or notification load. The CallbackEvent handler reads it
     * to look for a stored copy, open the link, or offer a retry.
     */
    public LinkedArticleItem linkedArticle;
    /**
     * Feed location found by FeedStore for the intent's Feed extra. Its section and feed titles
     * name the analytics section and fill the GalleryFragment paths.
     */
    public ArticleData data;
    /**
     * Non-null only once a handshake task has been started. The BaseStateEvent handler compares
     * replies with it by equals and ignores any other state event.
     */
    public BaseStateEvent stateEvent = null;
    /**
     * Article id taken from the saved instance state. handleIntent prefers it over the intent's
     * id, so a recreated screen returns to the page it left.
     */
    public String articleId2 = null;
    /**
     * -1 until a page has been chosen. While it is not -1, handleIntent keeps that page instead of
     * searching the list by id.
     */
    public int currentPosition = -1;
    /**
     * Read from the intent extra article_parent_source, default 0. It picks the analytics section,
     * the GalleryFragment flags and the activity that the up button returns to.
     */
    public int contentType = 0;
    /**
     * Pending delayed post of the ad prefetch event, kept so the next call to prefetchAds can
     * cancel it.
     */
    public Runnable prefetchTask = null;
    /**
     * Id of the page to show once the favourites list arrives in
     * onEventMainThread(FavoriteBundle).
     */
    public String favoriteArticleId;

    public static boolean isInProgress(ArticleActivity activity) {
        return activity.inProgress;
    }

    public static String getArticleUrl(ArticleActivity activity) {
        return activity.articleUrl;
    }

    public static int getContentType(ArticleActivity activity) {
        return activity.contentType;
    }

    public static ArticleData getData(ArticleActivity activity) {
        return activity.data;
    }

    public static long getRequestId(ArticleActivity activity) {
        return activity.requestId;
    }

    /**
     * Updates the shown article's fields and menu for index i without moving the pager.
     */
    public static void callUpdatePosition(ArticleActivity activity, int i) {
        activity.openArticle(i);
    }

    public static ArrayList getArticles(ArticleActivity activity) {
        return activity.articles;
    }

    public static ArticlePagerAdapter getAdapter(ArticleActivity activity) {
        return activity.adapter;
    }

    public static String getTag() {
        return TAG;
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registered before the handshake task starts, so its BaseStateEvent reaches this screen.
        if (!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }

        setContentView(R.layout.activity_articles);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        contentView = findViewById(R.id.actionBarSizeTopMargin);
        contentView.setVisibility(View.GONE);

        // Runs only after a recreation that saved a non-empty article id, and only when the intent
        // still has extras. The saved id then replaces the intent's id as the page to reopen.
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("ArticleId")) && getIntent().getExtras() != null)
        {
            String message = "onCreate, replaced article from id:" + getIntent().getExtras().getString("ArticleId") + " to:" + savedInstanceState.getString("ArticleId");
            articleId2 = savedInstanceState.getString("ArticleId");

            // the cached articles are reused only when they match the saved hash
            final int hash = savedInstanceState.getInt("ArticlesHash", 0);
            // 0 is the default when nothing was saved, because onSaveInstanceState writes the hash
            // only together with a non-empty list.
            if (hash != 0)
            {
                final ArrayList<IArticle> cachedArticles = ArticleCacheHolder.INSTANCE.restoreArticles();
                // A missing list or a different hash clears the holder, and handleIntent later
                // reloads the articles from the intent's source.
                if (cachedArticles != null && hash == ArticleCacheHolder.INSTANCE.getHash())
                {
                    articles = cachedArticles;
                }
                else
                {
                    ArticleCacheHolder.INSTANCE.clearArticles();
                }
            }
            else
            {
                ArticleCacheHolder.INSTANCE.clearArticles();
            }
        }

        final int theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);
        // Only 0 gives a white background. For example, 1 and 2 both give black.
        if (theme == 0)
        {
            viewPager.setBackgroundColor(Color.WHITE);
        }
        else
        {
            viewPager.setBackgroundColor(Color.BLACK);
        }

        this.theme = theme;

        progressView = (ProgressView) findViewById(R.id.activity_progress_view);
        // The progress view is reset and hidden here. Each loading path below makes it visible
        // again and starts it.
        progressView.setTheme(0);
        progressView.reset();
        progressView.setVisibility(View.GONE);

        adapter = new ArticlePagerAdapter(getSupportFragmentManager(), this);

        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so a neighbouring article is ready
        // when swiped to.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // The article fields are updated before analytics is sent, because the
                // isSinglePost check below reads articleId.
                openArticle(position);

                currentPosition = position;

                if (isPaused)
                {
                    ArticleActivity.setPaused(ArticleActivity.this, false);
                }
                else
                {
                    // Reporting needs an article id plus either contentType 30, contentType 10, or
                    // a feed location whose section and feed both have titles. For example,
                    // contentType 0 with no feed location sends nothing.
                    boolean isSinglePost = !TextUtils.isEmpty(articleId) && (contentType == 30 || contentType == 10 || (data != null  && data.section != null && data.feed != null && !TextUtils.isEmpty(data.section.getTitle()) && !TextUtils.isEmpty(data.feed.getTitle())));
                    if (isSinglePost)
                    {
                        Analytics.Builder params = new Analytics.Builder();

                        // This three-way choice also appears in openArticle and in three menu
                        // handlers. 30 selects the favourites section and local gallery mode, 10
                        // selects the search section and remote mode, and any other value clears
                        // both modes and stores the lower-cased feed and section titles.
                        if (contentType == 30)
                        {
                            params.useFavoritesSection();

                            GalleryFragment.imagePath = null;
                            GalleryFragment.imageUrl = null;
                            GalleryFragment.localMode = true;
                            GalleryFragment.remoteMode = false;
                        }
                        else if (contentType == 10)
                        {
                            params.useSearchSection();

                            GalleryFragment.imagePath = null;
                            GalleryFragment.imageUrl = null;
                            GalleryFragment.localMode = false;
                            GalleryFragment.remoteMode = true;
                        }
                        else
                        {
                            // Both titles are lower-cased for analytics. For example, section
                            // "World" and feed "Top" are sent as "world" and "top".
                            params.setSection(data.section.getTitle().toLowerCase());
                            params.setFeed(data.feed.getTitle().toLowerCase());

                            GalleryFragment.imagePath = data.feed.getTitle().toLowerCase();
                            GalleryFragment.imageUrl = data.section.getTitle().toLowerCase();
                            GalleryFragment.localMode = false;
                            GalleryFragment.remoteMode = false;
                        }

                        AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "ArticleSwipe", params.build());
                    }
                }
            }
        });

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar shows no title text.
        toolbar.setTitle("");

        setSupportActionBar(toolbar);

        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null)
        {
            // The icon is wrapped and mutated before the white tint, so the tint goes on this
            // toolbar's own drawable state and not on state shared with other uses of the same
            // icon.
            Drawable wrapDrawable = IconTint.wrap(overflowIcon);
            IconTint.tint(wrapDrawable.mutate(), Color.WHITE);
            toolbar.setOverflowIcon(wrapDrawable);
        }

        actionBar = getSupportActionBar();
        // getSupportActionBar can return null. When it does, the up and home flags are skipped and
        // the toolbar keeps its default navigation.
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        Drawable navDrawable = toolbar.getNavigationIcon();
        if (navDrawable != null)
        {
            Drawable wrapDrawable = IconTint.wrap(navDrawable);
            IconTint.tint(wrapDrawable.mutate(), Color.WHITE);
            toolbar.setNavigationIcon(wrapDrawable);
        }

        // Runs after setSupportActionBar so the style is applied to the toolbar that is now acting
        // as the action bar.
        applyAppBarStyle();

        // Once a handshake has been done, the intent is handled at once. Otherwise a spinner shows
        // while SyncHostTask runs, and handleIntent waits for the matching BaseStateEvent.
        if (FeedStore.hasHandshake())
        {
            handleIntent();
        }
        else
        {
            progressView.setVisibility(View.VISIBLE);
            progressView.show();

            // Kept in a field so onEventMainThread(BaseStateEvent) can tell this task's reply from
            // any other.
            stateEvent = new BaseStateEvent();

            SyncHostTask loadTask = new SyncHostTask(stateEvent);

            loadTask.execute(SyncHostTask.class.getSimpleName(), new Void[]{null});
        }
    }

	/**
	 * Handles the toolbar menu: sharing, opening in a browser, reporting typos, copying the link,
	 * comments, theme switching, font size, favourites and navigating up.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each branch returns true once it has handled its item, including when it returns early
		// for missing data. Ids that no branch matches go to the superclass.
		int id = item.getItemId();

		if(id == R.id.menu_action_toolbar_share) {
			// Sharing needs a title and url. The ArticleShare event is sent only after
			// ShareUtils.shareText returns true and the analytics section can be named.
			if(TextUtils.isEmpty(title)) {
				return true;
			}
			if(TextUtils.isEmpty(articleUrl)) {
				return true;
			}
			if(!ShareUtils.shareText(this, title, articleUrl))
			{
				return true;
			}
			if(TextUtils.isEmpty(articleId)) {
				return true;
			}
			// For content types other than 30 and 10, the else branch below reads both section and
			// feed titles, so the event is skipped unless a feed location with both titles exists.
			if(contentType != 30 && contentType != 10) {
				if(data == null) {
					return true;
				}
				Section section = data.section;
				if(section == null || data.feed == null) {
					return true;
				}
				if(TextUtils.isEmpty(section.getTitle()) || TextUtils.isEmpty(data.feed.getTitle())) {
					return true;
				}
			}
			Analytics.Builder builder = new Analytics.Builder();
			if(contentType == 30) {
				builder.useFavoritesSection();
				GalleryFragment.imagePath = null;
				GalleryFragment.imageUrl = null;
				GalleryFragment.localMode = true;
				GalleryFragment.remoteMode = false;
			}
			else if(contentType == 10) {
				builder.useSearchSection();
				GalleryFragment.imagePath = null;
				GalleryFragment.imageUrl = null;
				GalleryFragment.localMode = false;
				GalleryFragment.remoteMode = true;
			}
			else {
				builder.setSection(data.section.getTitle().toLowerCase());
				builder.setFeed(data.feed.getTitle().toLowerCase());
				GalleryFragment.imagePath = data.feed.getTitle().toLowerCase();
				GalleryFragment.imageUrl = data.section.getTitle().toLowerCase();
				GalleryFragment.localMode = false;
				GalleryFragment.remoteMode = false;
			}
			// The article id is the event label, so share counts can be grouped per article.
			builder.setLabel(articleId);
			AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "ArticleShare", builder.build());
			return true;
		}
		if(id == R.id.menu_action_toolbar_open_browser) {
			if(TextUtils.isEmpty(articleUrl)) {
				return true;
			}
			// The item is consumed whether or not a browser could be opened.
			if(!ShareUtils.openUrl(this, articleUrl))
			{

			}
			return true;
		}
		if(id == R.id.menu_action_toolbar_copy_link_of_article) {
			if(TextUtils.isEmpty(articleUrl)) {
				return true;
			}
			// The article URL is passed as both arguments of copyLink.
			ClipboardHelper.copyLink(articleUrl, articleUrl);
			return true;
		}
		if(id == R.id.menu_action_toolbar_typo_error) {
			// Same checks and section choice as sharing, but the report goes through
			// ShareUtils.sendReportMail and is logged as ArticleReportError.
			if(TextUtils.isEmpty(title)) {
				return true;
			}
			if(TextUtils.isEmpty(articleUrl)) {
				return true;
			}
			if(!ShareUtils.sendReportMail(this, title, articleUrl))
			{
				return true;
			}
			if(TextUtils.isEmpty(articleId)) {
				return true;
			}
			if(contentType != 30 && contentType != 10) {
				if(data == null) {
					return true;
				}
				Section section = data.section;
				if(section == null || data.feed == null) {
					return true;
				}
				if(TextUtils.isEmpty(section.getTitle()) || TextUtils.isEmpty(data.feed.getTitle())) {
					return true;
				}
			}
			Analytics.Builder builder = new Analytics.Builder();
			if(contentType == 30) {
				builder.useFavoritesSection();
				GalleryFragment.imagePath = null;
				GalleryFragment.imageUrl = null;
				GalleryFragment.localMode = true;
				GalleryFragment.remoteMode = false;
			}
			else if(contentType == 10) {
				builder.useSearchSection();
				GalleryFragment.imagePath = null;
				GalleryFragment.imageUrl = null;
				GalleryFragment.localMode = false;
				GalleryFragment.remoteMode = true;
			}
			else {
				builder.setSection(data.section.getTitle().toLowerCase());
				builder.setFeed(data.feed.getTitle().toLowerCase());
				GalleryFragment.imagePath = data.feed.getTitle().toLowerCase();
				GalleryFragment.imageUrl = data.section.getTitle().toLowerCase();
				GalleryFragment.localMode = false;
				GalleryFragment.remoteMode = false;
			}
			builder.setLabel(articleId);
			AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "ArticleReportError", builder.build());
			return true;
		}
		if(id == R.id.menu_action_toolbar_open_comments) {
			// Comments need both id and issuer. Without them the item falls through to the
			// superclass.
			if(!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(articleIssuer))
			{
				// The fetch runs on a plain background thread. Its result comes back as
				// IncomingPopularCommentsResult, flagged as coming from the toolbar.
				new Thread(() -> {
					// The fields are read when the thread runs. The result carries the id that was
					// used for the fetch, so the handler can drop it if another page is shown by
					// then.
					String issuer = articleIssuer;
					String id1 = articleId;
					CommentsOldResponse response = CommentsRepository.fetchPopularComments(issuer, id1, 2);
					new IncomingPopularCommentsResult(id1, true, response).post();
				}).start();
			}
			else {
				return super.onOptionsItemSelected(item);
			}
			return true;
		}
		if(id == R.id.menu_action_toolbar_switch_to_black) {
			// The choice is stored in preferences so it persists, and DoResetStyle is posted so
			// subscribers to that event apply the new theme.
			ApiEngineHelper.getPreferences().putIntValue("settings_theme", 1);
			theme = 1;
			new DoResetStyle().post();
			return true;
		}
		if(id == R.id.menu_action_toolbar_switch_to_white) {
			ApiEngineHelper.getPreferences().putIntValue("settings_theme", 0);
			theme = 0;
			new DoResetStyle().post();
			return true;
		}
		if(id == R.id.menu_action_toolbar_change_font_size) {
			// Opens the font settings through SettingsActivity2 with OPEN_FONTS_SETTINGS set. The
			// StarterActivity is posted to the main handler rather than started directly.
			StarterActivity.StarterActivityBuilder starterBuilder = new StarterActivity.StarterActivityBuilder(SettingsActivity2.class);
			starterBuilder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			starterBuilder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			starterBuilder.putBooleanExtra("OPEN_FONTS_SETTINGS", true);
			StarterActivity starter = starterBuilder.build();
			ReaderApp.getInstance().getMainHandler().post(starter);
			return true;
		}
		if(id == R.id.menu_action_toolbar_add_favourite) {
			// While an add or remove is still running, extra taps do nothing.
			if(inProgress) {
				return true;
			}
			inProgress = true;
			progressView.setVisibility(View.VISIBLE);
			progressView.show();
			// The add request is started before the checks below. Those checks decide only whether
			// the ArticleBecomeFavorite analytics event is sent.
			FavoriteResultsThread resultThread = new FavoriteResultsThread(articleIssuer, articleId, 1);
			resultThread.start();
			if(TextUtils.isEmpty(articleId)) {
				return true;
			}
			if(contentType != 30 && contentType != 10) {
				if(data == null) {
					return true;
				}
				Section section = data.section;
				if(section == null || data.feed == null) {
					return true;
				}
				if(TextUtils.isEmpty(section.getTitle()) || TextUtils.isEmpty(data.feed.getTitle())) {
					return true;
				}
			}
			Analytics.Builder builder = new Analytics.Builder();
			if(contentType == 30) {
				builder.useFavoritesSection();
				GalleryFragment.imagePath = null;
				GalleryFragment.imageUrl = null;
				GalleryFragment.localMode = true;
				GalleryFragment.remoteMode = false;
			}
			else if(contentType == 10) {
				builder.useSearchSection();
				GalleryFragment.imagePath = null;
				GalleryFragment.imageUrl = null;
				GalleryFragment.localMode = false;
				GalleryFragment.remoteMode = true;
			}
			else {
				builder.setSection(data.section.getTitle().toLowerCase());
				builder.setFeed(data.feed.getTitle().toLowerCase());
				GalleryFragment.imagePath = data.feed.getTitle().toLowerCase();
				GalleryFragment.imageUrl = data.section.getTitle().toLowerCase();
				GalleryFragment.localMode = false;
				GalleryFragment.remoteMode = false;
			}
			builder.setLabel(articleId);
			AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "ArticleBecomeFavorite", builder.build());
			return true;
		}
		if(id == R.id.menu_action_toolbar_remove_favourite) {
			if(inProgress) {
				return true;
			}
			inProgress = true;
			progressView.setVisibility(View.VISIBLE);
			progressView.show();
			// Removal uses the same guard and progress view as adding, but sends no analytics
			// event.
			FavoriteResultsThread resultThread = new FavoriteResultsThread(articleIssuer, articleId, 2);
			resultThread.start();
			return true;
		}
		if(android.R.id.home == id)
		{
			Intent intent;

			// The up button returns to the screen that matches contentType: 10 to SearchActivity,
			// 30 to SettingsActivity, 60 to TagActivity, and any other value to the home intent.
			// REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
			if (contentType == 10) {
				intent = new Intent(ArticleActivity.this, SearchActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
			else if(contentType == 30)
			{
				intent = new Intent(ArticleActivity.this, SettingsActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
			else if(contentType == 60)
			{
				intent = new Intent(ArticleActivity.this, TagActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
			else {
				intent = NavigationHelper.createHomeIntent(ArticleActivity.this);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
			startActivity(intent);
			// This screen closes after the target has been started.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

    /**
     * Fills the pager from the intent. It is called from onCreate or after a successful handshake.
     * Without extras it returns and leaves the pager empty.
     */
    public final void handleIntent() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        contentType = getIntent().getExtras().getInt("article_parent_source", 0);
        // This local shadows the articleId field. An id restored from saved state takes precedence
        // over the intent's id.
        String articleId = this.articleId2 != null ? this.articleId2
                : getIntent().getExtras().getString("ArticleId");
        final Serializable feedObject = this.getIntent().getExtras()
                .getSerializable("feed");

        // A Feed extra is resolved to its stored location, which is used later for analytics
        // section names. Any other extra type leaves data unchanged.
        if (feedObject != null && feedObject instanceof Feed) {
            final Feed feed = (Feed) feedObject;
            this.data = FeedStore.findFeedLocation(feed.getId());
        }
        // 30: opened from favorites
        if (contentType == 30) {
            // The favourites list arrives later through onEventMainThread(FavoriteBundle), so the
            // page to jump to is remembered here.
            this.favoriteArticleId = articleId;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ApiEngineHelper.dutyHelperToken()
                            .loadFavoriteArticlesFull(ReaderApp.getInstance(), new FavoriteBundle());
                }
            }).start();
        // 10: opened from search
        } else if (!TextUtils.isEmpty(articleId) && (contentType == 10 || feedObject instanceof Feed)) {
            final String articleIdCopy = articleId;
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // The bundle key is "search" for content type 10, and otherwise the feed's id.
                    // The branch condition means feedObject is a Feed whenever contentType is not
                    // 10.
                    String section = (ArticleActivity.getContentType(ArticleActivity.this) == 10)
                            ? "search" : ((Feed) feedObject).getId();

                    // A restored list skips the bundle lookup. The lookup runs on this thread, and
                    // the adapter is touched only inside runOnUiThread.
                    final ArticleBundle articleBundle = (ArticleActivity.getArticles(ArticleActivity.this) != null) ? null
                            : FeedSelection.getInstance().getArticleBundle(section);
                    ArticleActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When neither source yields a list, the pager is left empty.
                            if (!(articleBundle != null && articleBundle.getList() != null
                                    || ArticleActivity.getArticles(ArticleActivity.this) != null)) {
                                return;
                            }

                            int currentRequiredPosition;
                            ArticleActivity.getTag();

                            if (ArticleActivity.getArticles(ArticleActivity.this) != null) {
                                adapter
                                        .setItems(ArticleActivity.getArticles(ArticleActivity.this));
                            } else {
                                adapter
                                        .setItems(articleBundle.getList());
                            }
                            adapter.notifyDataSetChanged();
                            // When currentPosition is not -1, the page stays where it is
                            // instead of a lookup by id.
                            if (currentPosition != -1) {
                                currentRequiredPosition = currentPosition;
                            } else {
                                // An empty id or an id not in the list opens page 0. For example,
                                // with items [a, b, c] and id "c" the page is 2; with id "x" the
                                // page is 0.
                                currentRequiredPosition = TextUtils.isEmpty(articleIdCopy) ? 0
                                        : adapter
                                        .indexOfArticle(articleIdCopy);
                                if (-1 == currentRequiredPosition) {
                                    currentRequiredPosition = 0;
                                }
                            }

                            // Page 0 is opened directly. Any other page is opened by
                            // onPageSelected when setCurrentItem moves there, with isPaused set so
                            // that move is not reported as a swipe.
                            if (currentRequiredPosition == 0) {
                                openArticle(currentRequiredPosition);
                            } else {
                                ArticleActivity.setPaused(ArticleActivity.this, true);
                            }

                            ArticleActivity.getTag();
                            String logMessage = "loadOnCreate, index:" + currentRequiredPosition
                                    + " for article id:" + articleIdCopy;

                            currentPosition = currentRequiredPosition;
                            viewPager
                                    .setCurrentItem(currentRequiredPosition, false);
                        }
                    });

                }
            }).start();
        // An article already loaded (tag, search and linked-article screens): the one passed, else the stored copy.
        } else if (!TextUtils.isEmpty(articleId) && getIntent().getExtras().getBoolean("isArticleLoaded", false)) {
            // Uses the ArticleFull passed in fullOneArticle when there is one. Otherwise it reads
            // the article through ApiEngineHelper's engine by the Issuer extra and the id.
            Serializable oneArticle = getIntent().getExtras().getSerializable("fullOneArticle");
            ArticleFull article = oneArticle instanceof ArticleFull ? (ArticleFull) oneArticle
                    : ApiEngineHelper.getEngine().loadArticleFull(ReaderApp.getInstance(),
                            getIntent().getExtras().getString("Issuer"), articleId);
            // A null article leaves the pager empty and sets no page.
            if (article != null) {
                // A one-item list gives a single page, which is opened directly because no page
                // change will follow.
                adapter.setItems(java.util.Collections.singletonList(article));
                adapter.notifyDataSetChanged();
                currentPosition = 0;
                openArticle(0);
            }
        // Not loaded yet (a tapped notification): loaded here, then opened by onEventMainThread(CallbackEvent).
        } else if (!TextUtils.isEmpty(articleId) && !getIntent().getExtras().getBoolean("isArticleLoaded", true)) {
            // A new requestId makes any earlier load's reply ignored. The id and issuer are stored
            // in the callback so the reply handler can rebuild linkedArticle from it.
            requestId = articleId.hashCode() + System.currentTimeMillis();
            CallbackEvent callback = new CallbackEvent(requestId);
            callback.articleId = articleId;
            callback.issuer = getIntent().getExtras().getString("Issuer");
            progressView.setVisibility(View.VISIBLE);
            progressView.startAnimation();
            FeedSelection.getInstance().loadOneArticle(articleId, callback.issuer, getIntent().getExtras().getString("Url"), false, callback);
        }
    }

    /**
     * A section picked in the menu: the home screen switches to it, and this screen closes on the same event.
     */
    public void setSelectedTab(String tab) {
        new SelectedNewsTab(tab).post();
    }

    public final void applyAppBarStyle() {
        // Without a toolbar there is nothing to style, so the call is a no-op.
        if (toolbar == null) {
            return;
        }
        toolbar.setBackgroundResource(R.drawable.appbar_article);
        // Passes this screen and the current theme value to ThemeHelper.bindRequestId.
        ThemeHelper.bindRequestId(this, theme);
    }

    // Сохраняет id запроса в активности и возвращает его.
    public static long setRequestId(ArticleActivity activity,
            long id) {
        activity.requestId = id;
        return id;
    }

    /**
     * Makes the item at articlePosition the current article. It copies its fields, schedules an ad
     * prefetch, marks it opened, sends a ScreenView event and rebuilds the menu. When the list is
     * non-empty, articlePosition must be a valid index into it.
     */
    public final void openArticle(int articlePosition)
    {
        if (adapter.getItems() != null && !adapter.getItems().isEmpty())
        {
            // Reset on every call, so the menu returns after leaving a page that was not an
            // ArticleFull.
            isBookmarked = false;

            IArticle article = adapter.getItems().get(articlePosition);
            if (article instanceof ArticleFull)
            {
                ArticleFull articleObject = (ArticleFull) article;

                // An ArticleFull missing any of id, url, title or issuer is treated as having no
                // article: the fields are cleared and the menu rebuilt, with no analytics sent.
                if (TextUtils.isEmpty(articleObject.getId()) ||
                    TextUtils.isEmpty(articleObject.getUrl()) ||
                    TextUtils.isEmpty(articleObject.getTitle()) ||
                    TextUtils.isEmpty(articleObject.getIssuer())) {

                    clearPageInfo();
                    invalidateOptionsMenu();
                    return;
                }

                markArticleOpened(articleObject);
                // Rapid swipes leave only the last article's prefetch pending, because prefetchAds
                // cancels the previous one.
                prefetchAds(articleObject.getId());

                articleId = articleObject.getId();
                title = articleObject.getTitle();
                articleIssuer = articleObject.getIssuer();
                articleUrl = articleObject.getUrl();
                // The article type is kept for the ScreenView event below.
                final String type = articleObject.getType();

                if (!TextUtils.isEmpty(articleId)) {

                    // The opened mark is stored through dutyHelperToken with the base context.
                    ApiEngineHelper.dutyHelperToken().setArticleAsOpened(getBaseContext(), articleId);
                    Analytics.Builder analyticsEvent = new Analytics.Builder();

                    // 10: opened from search, 30: opened from the user's own feed
                    if (10 == contentType) {
                        analyticsEvent.useSearchSection();


                        GalleryFragment.imagePath = null;
                        GalleryFragment.imageUrl = null;

                        GalleryFragment.localMode = false;
                        GalleryFragment.remoteMode = true;
                    } else if (30 == contentType) {
                        analyticsEvent.useFavoritesSection();

                        GalleryFragment.imagePath = null;
                        GalleryFragment.imageUrl = null;

                        GalleryFragment.localMode = true;
                        GalleryFragment.remoteMode = false;

                    } else if ((null != data) &&
                            (null != data.section) &&
                            (null != data.feed) &&
                            !TextUtils.isEmpty(data.feed.getTitle()) &&
                            !TextUtils.isEmpty(data.section.getTitle())) {


                        analyticsEvent.setFeed(data.feed.getTitle().toLowerCase());
                        analyticsEvent.setSection(data.section.getTitle().toLowerCase());


                        GalleryFragment.imagePath = data.feed.getTitle().toLowerCase();
                        GalleryFragment.imageUrl = data.section.getTitle().toLowerCase();

                        GalleryFragment.localMode = false;
                        GalleryFragment.remoteMode = false;

                    } else {
                        // A null builder means no ScreenView event is sent for this page.
                        analyticsEvent = null;
                    }

                    //Track Article ID
                    if ((null != analyticsEvent) && !TextUtils.isEmpty(articleId)) {
                        analyticsEvent.setArticleId(articleId);
                        analyticsEvent.setArticleType(type);
                        // The event carries the article id, its type and the screen name
                        // "Article".
                        analyticsEvent.setScreen("Article");

                        AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "ScreenView", analyticsEvent.build());}
                }

                // Rebuilding the menu makes onCreateOptionsMenu inflate it again for the new
                // issuer and id.
                invalidateOptionsMenu();
            }
            else
            {
                // A non-full item, such as an ArticleShort, sets isBookmarked so the menu is left
                // empty, and the page fields are cleared.
                isBookmarked = true;

                clearPageInfo();
                invalidateOptionsMenu();
            }
        }
        else
        {
            // An empty or missing list clears the fields and shows the full menu without an
            // article.
            isBookmarked = false;

            clearPageInfo();
            invalidateOptionsMenu();
        }
    }

    // Forgets the shown article, so the menu actions that need it do nothing.
    private void clearPageInfo() {
        articleId = null;
        title = null;
        articleIssuer = null;
        articleUrl = null;
    }

    // Progress is shown only on a screen in front of the user.
    private boolean canShowProgress() {
        return getResumed();
    }

    /**
     * Returns the value it stored, so callers can use the call inside an expression.
     */
    public static boolean setPaused(ArticleActivity activity, boolean paused) {
        activity.isPaused = paused;
        return paused;
    }

    // Replaces any pending prefetch request with a new one that fires after a short delay.
    public final void prefetchAds(String articleId) {
        // Without an id no prefetch is scheduled, and any pending one is left in place.
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        // Cancelling the pending post means only the latest article's prefetch fires. For example,
        // swipes at 0 ms and 800 ms produce one event, at 2300 ms.
        if (prefetchTask != null) {
            ReaderApp.getInstance().getMainHandler().removeCallbacks(prefetchTask);
            prefetchTask = null;
        }
        BaseEvent event = new StartPrefetchAdsInArticleEvent(articleId);
        // The method reference posts the same StartPrefetchAdsInArticleEvent instance when the
        // handler runs it.
        prefetchTask = event::post;
        ReaderApp.getInstance().getMainHandler().postDelayed(prefetchTask, 1500L);
    }

    /**
     * Receives the favourites list requested in handleIntent and shows it, opening the page of
     * favoriteArticleId when that id is in the list.
     */
    public void onEventMainThread(FavoriteBundle favoriteBundle) {
        if (favoriteBundle != null && favoriteBundle.getList() != null && !favoriteBundle.getList().isEmpty()) {
            // A list whose first item is an ArticleShort is ignored, so the pager shows favourites
            // only once full articles have been delivered.
            if (!(favoriteBundle.getList().get(0) instanceof ArticleShort)) {
                adapter.setItems(favoriteBundle.getList());
                adapter.notifyDataSetChanged();
                int needPage = 0;
                if (!TextUtils.isEmpty(favoriteArticleId)) {
                    needPage = adapter.indexOfArticle(favoriteArticleId);
                }
                // A remembered id that is not found opens page 0.
                if (-1 == needPage) {
                    needPage = 0;
                }
                // Page 0 is opened directly. For other pages, setCurrentItem triggers
                // onPageSelected, which opens the article.
                if (needPage == 0) {
                    openArticle(needPage);
                }
                viewPager.setCurrentItem(needPage, false);
            }
        }
    }

    @Override
    public void search(TagItem tagItem) {
        String message = "selectTag :" + tagItem;
        // tagItem must not be null, because its hashCode seeds the request id. The id lets
        // onEventMainThread(TagCallbackEvent) ignore replies to earlier tags.
        currentTagId = tagItem.hashCode() + System.currentTimeMillis();
        progressView.setVisibility(View.VISIBLE);
        progressView.start();
        FeedSelection.getInstance().loadTag(tagItem, new TagCallbackEvent(currentTagId, tagItem));
    }

    @Override
    public void onLinkedItem(final LinkedArticleItem linkedArticleItem) {

        String temp = "selected id:" + linkedArticleItem.getLinkedArticleId() + " issuer:" + linkedArticleItem.getLinkedArticleIssuer();
        // A linked item missing its id, issuer or URL is ignored without feedback.
        if (!TextUtils.isEmpty(linkedArticleItem.getLinkedArticleId()) && !TextUtils.isEmpty(linkedArticleItem.getLinkedArticleIssuer())
                && !TextUtils.isEmpty(linkedArticleItem.getUrl())) {

            // Kept so the reply handler can look for a stored copy, open the URL, or offer a
            // retry.
            linkedArticle = linkedArticleItem;
            // A fresh requestId means only this load's CallbackEvent will be handled.
            requestId = linkedArticleItem.getLinkedArticleId().hashCode() + System.currentTimeMillis();
            progressView.setVisibility(View.VISIBLE);
            progressView.startAnimation();
            FeedSelection.getInstance().loadOneArticle(linkedArticleItem.getLinkedArticleId(), linkedArticleItem.getLinkedArticleIssuer(), linkedArticleItem.getUrl(), false, new CallbackEvent(requestId));
        }
    }

    /**
     * Asks whether to try loading the missing article again. Yes repeats the one-article load for
     * id, issuer and offlineUrl; No only closes the dialog.
     */
    public final void showArticleNotFound(final String id, final String issuer, final  String offlineUrl) {

        // The theme is read from settings here, not from the theme field.
        int theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);
        final Resources resources = getResources();
        // Settings value 1 picks the dark AppCompat theme; any other value, including the default 0,
        // picks the light AppCompat theme.
        int currentTheme = (theme == 1) ? R.style.Base_Theme_AppCompat : R.style.Base_Theme_AppCompat_Light;

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, currentTheme));
        builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle(resources.getString(R.string.article_not_found)).setMessage(resources.getString(R.string.one_article_question))
                .setPositiveButton(resources.getString(R.string.yes_text), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (!TextUtils.isEmpty(id)) {
                            String temp = "try to load article with id:" + id;

                            // The id is stored before the load starts, so the reply matches
                            // requestId when it arrives.
                            ArticleActivity.setRequestId(ArticleActivity.this, id.hashCode() + System.currentTimeMillis());
                            FeedSelection.getInstance().loadOneArticle(id, issuer, offlineUrl, false, new CallbackEvent(ArticleActivity.getRequestId(ArticleActivity.this)));
                        }

                    }
                }).setNegativeButton(resources.getString(R.string.no_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Ends a favourite add or remove: the progress view is hidden, inProgress is cleared so the
     * menu items work again, and any message is shown as a toast.
     */
    public void onEventMainThread(FavoriteOperationFinishedEvent event) {
        progressView.hide();
        progressView.setVisibility(View.GONE);
        inProgress = false;

        if(!TextUtils.isEmpty(event.getMessage())) Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();

        // The menu is rebuilt through inflateArticleMenu with the current issuer and id.
        invalidateOptionsMenu();
    }

    /**
     * Ends a like or dislike. It does not touch inProgress, which belongs to favourites only.
     */
    public void onEventMainThread(LikeDislikeOperationFinishedEvent event) {
        progressView.hide();
        progressView.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(event.getMessage())) Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void onEventMainThread(LikeDislikeOperationStartedEvent event) {
        // The progress view is shown only while the screen is resumed.
        if(canShowProgress()) {
            progressView.setVisibility(View.VISIBLE);
            progressView.show();
        }
    }

    public void onEventMainThread(TagCallbackEvent event) {
        String callback = "CallbackEvent, id:" + event.getEventId() +
                ", errCode:" + event.getErrorCode() +
                ", errMess:" + event.getErrorDescription();

        String currentId = "current TagCallback id:" + currentTagId;

        // Replies to an earlier tag search are dropped and leave the progress view running.
        if (event.getEventId() != currentTagId) {
            return;
        } else {
            progressView.hide();
            progressView.setVisibility(View.GONE);

        }

        // open the tag screen unless the callback returned one of the handled codes
        if ((event.getErrorCode() != 200) && (event.getErrorCode() != 2) && (event.getErrorCode() != 300)) {
            final StarterActivity.StarterActivityBuilder builder = new StarterActivity.StarterActivityBuilder(TagActivity.class);
            builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The TagActivity receives the tag item and the feed returned for it.
            builder.putSerializableExtra("tagItem", event.getTagItem());
            builder.putSerializableExtra("tagFeed", event.getTagFeed());

            final StarterActivity starter = builder.build();
            ReaderApp.getInstance().getMainHandler().post(starter);
        }


    }

    /**
     * Handles the reply to the latest one-article load. That load may come from the notification
     * branch of handleIntent, a linked item, or a retry from the not-found dialog.
     */
    public void onEventMainThread(CallbackEvent event)
    {
        // Diagnostic texts, built but not used
        String callbackDescription = "CallbackEvent, id:" + event.getEventId() + ", errCode:" + event.getErrorCode() + ", errMess:" + event.getErrorDescription();
        String actualCallbackDescription = "actual Callback id:" + requestId;

        // Replies with another id belong to an older request and are ignored entirely.
        if (event.getEventId() == requestId)
        {
            progressView.stopAnimation();
            progressView.setVisibility(View.GONE);

            // With code 300 the progress view is hidden and nothing else happens.
            if (event.getErrorCode() == 300)
            {
                return;
            }

            // A notification load carries id and issuer in the event. The item rebuilt from them
            // sets only issuer and id.
            if (!TextUtils.isEmpty(event.articleId) && !TextUtils.isEmpty(event.issuer))
            {
                linkedArticle = new LinkedArticleItem();
                linkedArticle.setIssuer(event.issuer);
                linkedArticle.setId(event.articleId);
            }

            // For codes other than 200 and 2, a stored copy is looked for before falling back to
            // the dialog.
            if (event.getErrorCode() != 200 && event.getErrorCode() != 2)
            {
                if (linkedArticle != null &&
                        !TextUtils.isEmpty(linkedArticle.getLinkedArticleId()) &&
                        !TextUtils.isEmpty(linkedArticle.getLinkedArticleIssuer()))
                {
                    //Проверим, может статью уже мы загрузили
                    ArticleFull article = ApiEngineHelper.getEngine().loadArticleFull(ReaderApp.getInstance(),
                            linkedArticle.getLinkedArticleIssuer(), linkedArticle.getLinkedArticleId());

                    String articleDescription = "article for id:" + linkedArticle.getLinkedArticleId() + " is " + article;

                    // The stored copy counts only with a non-empty body and all of id, url, issuer
                    // and title set.
                    if (
                            ((article != null) && (article.getBody() != null)) &&
                                    !article.getBody().isEmpty() &&
                                    !TextUtils.isEmpty(article.getId()) &&
                                    !TextUtils.isEmpty(article.getUrl()) &&
                                    !TextUtils.isEmpty(article.getIssuer()) &&
                                    !TextUtils.isEmpty(article.getTitle())
                            )
                    {
                        // A new ArticleActivity is started with isArticleLoaded set to true, so
                        // its handleIntent takes the branch that reads the stored copy by issuer
                        // and id.
                        StarterActivity.StarterActivityBuilder starterActivityBuilder = new StarterActivity.StarterActivityBuilder(ArticleActivity.class);
                        starterActivityBuilder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        starterActivityBuilder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        starterActivityBuilder.putStringExtra("ArticleId", article.getId());
                        starterActivityBuilder.putStringExtra("Url", article.getUrl());
                        starterActivityBuilder.putStringExtra("PublishedAt", String.valueOf(article.getPublishedAt()));
                        starterActivityBuilder.putStringExtra("Issuer", article.getIssuer());
                        starterActivityBuilder.putStringExtra("Title", article.getTitle());
                        starterActivityBuilder.putBooleanExtra("isArticleLoaded", true);
                        StarterActivity starterActivity = starterActivityBuilder.build();
                        ReaderApp.getInstance().getMainHandler().post(starterActivity);
                        // A screen opened only to load a tapped notification's article gives way to it.
                        if (!getIntent().getBooleanExtra("isArticleLoaded", true)) finish();
                    } else
                    {
                        // No usable stored copy, so the retry dialog is shown.
                        showArticleNotFound(linkedArticle.getLinkedArticleId(), linkedArticle.getLinkedArticleIssuer(), linkedArticle.getUrl());
                    }
                } else if (linkedArticle != null &&
                        !TextUtils.isEmpty(linkedArticle.getLinkedArticleId()) &&
                        !TextUtils.isEmpty(linkedArticle.getLinkedArticleIssuer()))
                {
                    showArticleNotFound(linkedArticle.getLinkedArticleId(), linkedArticle.getLinkedArticleIssuer(), linkedArticle.getUrl());
                }
            } else if (linkedArticle != null
                    && !TextUtils.isEmpty(linkedArticle.getLinkedArticleId())
                    && !TextUtils.isEmpty(linkedArticle.getLinkedArticleIssuer())
                    && !TextUtils.isEmpty(linkedArticle.getUrl())
                    && !ShareUtils.openUrl(this, linkedArticle.getUrl()))
            {
                showArticleNotFound(linkedArticle.getLinkedArticleId(), linkedArticle.getLinkedArticleIssuer(), linkedArticle.getUrl());
            }
        }
    }

    public void onEventMainThread(ReaderEvent event) {
        // no-op
    }

    public void onEventMainThread(IncisionDataExpandEvent event) {
        // Ignored while the screen is not resumed, so no dialog is shown over a hidden activity.
        if (!getResumed()) return;
        // show the incision bottom sheet dialog, or refresh it when it is already visible
        if (presenter == null) {
            // The presenter is built once with the incision bottom-sheet theme and reused for
            // later events.
            presenter = new ArticlePresenter(this, R.style.IncisionBottomSheetDialogTheme);
        }
        // Content is updated first, so both a refresh and a first show display the new data.
        presenter.updateContent(event);
        if (presenter.isShowing()) {
            presenter.refreshVisible();
        } else {
            presenter.show();
        }
    }

    @Override
    public boolean onNavigateUpFromChild(Activity child) {
        return super.onNavigateUpFromChild(child);
    }

    @Override
    public boolean onNavigateUp() {
        return super.onNavigateUp();
    }

    public void onEvent(SelectedNewsTab e) {
        // Closes this screen when a section is picked, including a pick made through
        // setSelectedTab here.
        finish();
    }

    public void onEventMainThread(BaseStateEvent result) {
        // No handshake is pending, so there is nothing to match.
        if (stateEvent == null)
            return;

        // Only the event created in onCreate for this screen's task is handled.
        if (!stateEvent.equals(result))
            return;

        progressView.stopProgress();
        progressView.setVisibility(View.GONE);

        // Status 2 continues to handleIntent. Any other status closes the screen.
        if (stateEvent.getStatusCode() == 2) {
            handleIntent();
        } else {
            finish();
        }
    }


    /**
     * Keeps the shown article and the pager's list, which onCreate restores when the hash matches.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved for an empty pager, so onCreate skips the restore and reloads from the
        // intent.
        if (adapter != null && adapter.getItems() != null && !adapter.getItems().isEmpty()) {
            // articleId can be null after clearPageInfo. onCreate treats an empty saved id as
            // nothing to restore.
            outState.putString("ArticleId", articleId);
            // The list itself goes into ArticleCacheHolder, and only its hashCode goes into the
            // bundle as the key that onCreate checks.
            int hash = adapter.getItems().hashCode();
            ArticleCacheHolder.INSTANCE.saveArticles(hash, adapter.getItems());
            outState.putInt("ArticlesHash", hash);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops background replies from reaching this activity once it is
        // destroyed.
        if (EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().unregister(this);
        }
        if (adapter != null) {
            // Pending ads held by the adapter are removed before the activity goes away.
            adapter.removePendingAds();
        }

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with nothing inflated shows an empty menu for non-full items.
        if (isBookmarked) {
            return true;
        }

        // The issuer and id may be null here when no valid article is shown.
        inflateArticleMenu(menu, articleIssuer, articleId);
        return true;
    }

    /**
     * Открывает экран комментариев либо сообщает, что комментирование закрыто
     */
    public void onEventMainThread(IncomingPopularCommentsResult commentsResult) {
        // Results for an article that is no longer on screen are dropped. A null articleId also
        // drops them.
        if (!commentsResult.getArticleId().equals(articleId)) {
            return;
        }
        boolean isCommentingOpen = commentsResult.isCommentingOpen();
        // Only lookups started from the toolbar lead to the comments screen or the toast.
        if (commentsResult.isFromToolbar()) {
            if (isCommentingOpen) {
                // Opens CommentsActivity for the current id and issuer.
                StarterActivity.StarterActivityBuilder requestBuilder = new StarterActivity.StarterActivityBuilder(CommentsActivity.class);
                requestBuilder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                requestBuilder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                requestBuilder.putStringExtra("ArticleId", articleId);
                requestBuilder.putStringExtra("Issuer", articleIssuer);
                StarterActivity commentsRequestEvent = requestBuilder.build();

                ReaderApp.getInstance().getMainHandler().post(commentsRequestEvent);
                // The ScreenView event uses the article id as the screen and "Comments" as the
                // label.
                Analytics.Builder builder = new Analytics.Builder();
                builder.setScreen(articleId);
                builder.setLabel("Comments");
                Analytics analyticsEvent = builder.build();
                AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "ScreenView", analyticsEvent);
            } else {
                // Closed commenting is reported with a long toast centred on screen.
                Toast toast = Toast.makeText(this, getResources().getString(R.string.comments_closed_text), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
