package aux;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.event.BaseStateEvent;
import ru.belrolia.reader4.ui.gallery.GalleryFragment;
import ru.belrolia.reader4.ui.view.ProgressView;
import ru.belrolia.victory75.R;

public class ArticleActivity extends ArticleActivity2 implements LinkedItemCallback, TagItemHandler
{
    public ArticlePagerAdapter adapter;

    public ViewPager viewPager;

    public View contentView;
    public Toolbar toolbar;

    public ActionBar actionBar;

    public ProgressView progressView;

    public ArrayList<IArticle> articles;

    public int theme;

    public BaseStateEvent stateEvent = null;

    public String articleId;
    public long requestId;
    public long currentTagId;
    public String title;

    public String articleId2 = null;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_articles);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        contentView = findViewById(R.id.actionBarSizeTopMargin);
        contentView.setVisibility(View.GONE);

        // A saved article id replaces the one from the intent only when it is non-empty and the
        // intent carries extras; otherwise the cache holder is left untouched.
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("ArticleId")) && getIntent().getExtras() != null)
        {
            String message = "onCreate, replaced article from id:" + getIntent().getExtras().getString("ArticleId") + " to:" + savedInstanceState.getString("ArticleId");
            articleId2 = savedInstanceState.getString("ArticleId");

            // the cached articles are reused only when they match the saved hash
            final int hash = savedInstanceState.getInt("ArticlesHash", 0);
            // A hash of 0 is the getInt default and means no hash was saved, so the cached list is
            // dropped.
            if (hash != 0)
            {
                final ArrayList<IArticle> cachedArticles = ArticleCacheHolder.INSTANCE.restoreArticles();
                // The cached list is reused only when it exists and its hash matches the saved
                // one; on any mismatch it is cleared so a stale list is never shown.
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

        // Setting 0 gives a white pager background; any other value gives black.
        final int theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);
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
        progressView.setTheme(0);
        progressView.reset();
        progressView.setVisibility(View.GONE);

        adapter = new ArticlePagerAdapter(getSupportFragmentManager(), this);

        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                ArticleActivity.needTracking(ArticleActivity.this, position);

                ArticleActivity.setCurrentPosition(ArticleActivity.this, position);

                // While paused, scrolling is turned off and no swipe event is tracked.
                if (ArticleActivity.isPaused(ArticleActivity.this))
                {
                    ArticleActivity.setScrollEnabled(ArticleActivity.this, false);
                }
                else
                {
                    // A swipe is tracked only when a page url is present and either the current
                    // index is 30 or 10, or the loader has a section and an article with non-empty
                    // titles.
                    boolean isSinglePost = !TextUtils.isEmpty(ArticleActivity.getPageUrl(ArticleActivity.this)) && (getCurrentIndex(ArticleActivity.this) == 30 || getCurrentIndex(ArticleActivity.this) == 10 || (getLoader(ArticleActivity.this) != null  && getLoader(ArticleActivity.this).section != null && getLoader(ArticleActivity.this).article != null && !TextUtils.isEmpty(getLoader(ArticleActivity.this).section.getTitle()) && !TextUtils.isEmpty(getLoader(ArticleActivity.this).article.getTitle())));
                    if (isSinglePost)
                    {
                        ReportParams.Builder params = new ReportParams.Builder();

                        // Every branch sets all four GalleryFragment static fields, so values from
                        // an earlier page never carry over.
                        if (getCurrentIndex(ArticleActivity.this) == 30)
                        {
                            params.useSearchSection();

                            GalleryFragment.imagePath = null;
                            GalleryFragment.imageUrl = null;
                            GalleryFragment.localMode = true;
                            GalleryFragment.remoteMode = false;
                        }
                        else if (getCurrentIndex(ArticleActivity.this) == 10)
                        {
                            params.useRemoteSection();

                            GalleryFragment.imagePath = null;
                            GalleryFragment.imageUrl = null;
                            GalleryFragment.localMode = false;
                            GalleryFragment.remoteMode = true;
                        }
                        else
                        {
                            params.setSection(getLoader(ArticleActivity.this).section.getTitle().toLowerCase());
                            params.setFeed(getLoader(ArticleActivity.this).article.getTitle().toLowerCase());

                            // Both titles are lower-cased; the article title goes to imagePath and
                            // the section title to imageUrl.
                            GalleryFragment.imagePath = getLoader(ArticleActivity.this).article.getTitle().toLowerCase();
                            GalleryFragment.imageUrl = getLoader(ArticleActivity.this).section.getTitle().toLowerCase();
                            GalleryFragment.localMode = false;
                            GalleryFragment.remoteMode = false;
                        }

                        AnalyticsTracker.get().trackEvent(ReaderApp.getInstance(), "ArticleSwipe", params.build());
                    }
                }
            }
        });

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");

        setSupportActionBar(toolbar);

        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null)
        {
            // mutate() keeps the white tint from reaching other users of the same drawable state.
            Drawable wrapDrawable = IconTint.wrap(overflowIcon);
            IconTint.tint(wrapDrawable.mutate(), Color.WHITE);
            toolbar.setOverflowIcon(wrapDrawable);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.ʼ(true);
            actionBar.ʾ(true);
            actionBar.ʽ(true);
        }

        // The navigation icon is tinted after the action bar setup, since that setup can supply
        // the icon.
        Drawable navDrawable = toolbar.getNavigationIcon();
        if (navDrawable != null)
        {
            Drawable wrapDrawable = IconTint.wrap(navDrawable);
            IconTint.tint(wrapDrawable.mutate(), Color.WHITE);
            toolbar.setNavigationIcon(wrapDrawable);
        }

        applyAppBarStyle();

        // Without a handshake the intent is not handled here; the progress view is shown and
        // SyncHostTask runs with stateEvent instead.
        if (FeedStore.hasHandshake())
        {
            handleIntent();
        }
        else
        {
            progressView.setVisibility(View.VISIBLE);
            progressView.show();

            stateEvent = new BaseStateEvent();

            SyncHostTask loadTask = new SyncHostTask(stateEvent);

            loadTask.execute(SyncHostTask.class.getSimpleName(), new Void[]{null});
        }
    }

}
