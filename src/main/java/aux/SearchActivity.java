/*
 * Runs the search screen: the toolbar SearchView takes a query, performSearch starts a background
 * load, and the results come back as an ArticleBundle event that fills the list or shows a
 * placeholder. Saved queries are read from the suggestions DAO into articles and filtered by
 * prefix as the user types, and each query that returns results is stored there if it is new.
 * Tapping a linked item starts a one-article load tagged with pendingCallbackId. The matching
 * CallbackEvent then either opens ArticleActivity or offers a retry dialog. The query survives
 * recreation through the saved instance state.
 */
package aux;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader4.data.reaction.ReactionsDatabase;
import ru.belrolia.reader4.event.CallbackEvent;
import ru.belrolia.reader4.event.search.CloseSearch;
import ru.belrolia.reader4.ui.view.ProgressView;
import ru.belrolia.victory75.R;

public class SearchActivity extends BaseActivity implements LinkedItemCallback {
    public static final String TAG = ArticleActivity.class.getSimpleName();

    public SearchView searchView;
    public SimpleCursorAdapter suggestionsAdapter;
    public MenuItem searchMenuItem;

    public Toolbar toolbar;

    public ArticleListAdapter2 searchAdapter;
    public RecyclerView recyclerView;
    public ProgressView progressView;
    /**
     * Id of the newest one-article request; a CallbackEvent carrying any other id is ignored.
     */
    public long pendingCallbackId;
    /**
     * Item whose article is being loaded; the callback handler may replace it with one built from
     * the event's id and issuer.
     */
    public LinkedArticleItem selectedItem;
    public ImageView noArticlesImage;
    public TextView noArticlesText;
    /**
     * Current query text, overwritten on every keystroke, trimmed on submit and saved in
     * onSaveInstanceState.
     */
    public String query = "";

    public int theme;
    /**
     * Stored suggestions, filled by a worker thread and appended to after a successful search that
     * is not already stored.
     */
    public List<SearchSuggestionEntity> articles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        // The check keeps a recreated instance from registering twice on the event bus; onDestroy
        // undoes this.
        if(!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }

        // Reads the theme setting, default 0, into the theme field in the same call that paints
        // the root background.
        findViewById(R.id.root_search_activity).setBackgroundColor(ThemeColors.getSearchListBgColor(this, theme = ApiEngineHelper.getHelper().getIntValue("settings_theme", 0)));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new EventClickListener<>(CloseSearch.class));

        this.recyclerView = (RecyclerView) findViewById(R.id.search_news_list);
        this.recyclerView.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);

        // Result list adapter, set to compact rows with stable ids.
        searchAdapter = new ArticleListAdapter2(this, 10);
        searchAdapter.setCompact(true);
        searchAdapter.setHasStableIds(true);
        this.recyclerView.setAdapter(searchAdapter);

        recyclerView.setBackgroundColor(ThemeColors.getSearchListBgColor(this, theme));

        this.progressView = (ProgressView) findViewById(R.id.activity_progress_view);
        this.progressView.setTheme(0);
        // The progress view stays hidden until a search or an article load starts.
        this.progressView.hide();
        this.progressView.setVisibility(View.GONE);

        noArticlesImage = (ImageView) findViewById(R.id.search_no_articles_image_logo);
        noArticlesText = (TextView) findViewById(R.id.seach_no_articles_text_view);

        String[] from = new String[]{"searchQuery"};
        int[] to = new int[]{R.id.text_query};

        // Theme 1 picks the b-theme row layout and any other value the w-theme one; the adapter
        // starts with no cursor until filterSuggestions supplies one.
        suggestionsAdapter = new SimpleCursorAdapter(this, theme == 1 ? R.layout.search_suggestions_item_layout_b_theme : R.layout.search_suggestions_item_layout_w_theme,
                null, from, to, 2);

        final ReactionsDao dao = ReactionsDatabase.Companion.getInstance(ReaderApp.getInstance()).searchSuggestionDataDao();
        // Suggestions load off the main thread. Until this finishes, or if it throws, articles
        // stays null, filterSuggestions shows nothing and a search's query is not kept.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    articles = dao.getAll();
                } catch (Exception e) {
                }
            }
        }).start();

        // After recreation, a non-empty saved query is searched again so results reappear; an
        // absent or empty one leaves the screen blank.
        if(savedInstanceState != null) {
            if(!TextUtils.isEmpty(savedInstanceState.getString("SeachQuery"))) {
                this.query = savedInstanceState.getString("SeachQuery");
                performSearch();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_menu, menu);

        searchMenuItem = menu.findItem(R.id.menu_action_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        // Without an unbounded max width the expanded field would not span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(R.string.search_name_bar_title));
        searchView.setSuggestionsAdapter(suggestionsAdapter);
        applyTheme();

        // Typed queries are cut at 40 characters by a length filter on the SearchView's text
        // field.
        int maxLength = 40;
        EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        theme = ApiEngineHelper.getHelper().getIntValue("settings_theme", 0);

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                // Returning true consumes focus-selection of a suggestion, so the text is not
                // changed until the user clicks one.
                return true;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                // Reads the query text from the clicked cursor row and submits it, so it takes the
                // same path as a typed submit through onQueryTextSubmit.
                Cursor cu = (Cursor) suggestionsAdapter.getItem(position);
                String selectedName = (String) cu.getString(cu.getColumnIndex("searchQuery"));
                searchView.setQuery(selectedName, true);
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                String message = "SearchOnQueryTextSubmit():" + query;
                // An empty submit does nothing here; returning false leaves the SearchView's own
                // handling in place.
                if (TextUtils.isEmpty(query)) {
                    return false;
                }

                searchView.clearFocus();
                SearchActivity.this.query = query;
                // Trimming means "  moon " is searched and stored as "moon".
                SearchActivity.this.query = SearchActivity.this.query.trim();
                SearchActivity.this.performSearch();
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                String message = "SearchOnQueryTextChanged: " + newText;

                // The field must be updated first because filterSuggestions filters on this.query,
                // not on its argument.
                SearchActivity.this.query = newText;

                filterSuggestions(newText);

                return false;
            }
        });

        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search action view leaves the screen instead of showing an empty
                // search bar.
                navigateHome();
                return true;
            }
        });

        return true;
    }

    @Override
    public void onDestroy() {
        String message = "onDestroy():" + this;

        // Unregisters so the event bus no longer delivers events to a destroyed activity.
        if(EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().unregister(this);
        }

        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CloseSearch e) {
        navigateHome();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and always goes home rather than to the previous screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateHome();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(outState != null) {
            // The key must match the one read in onCreate, spelling included, or the query is lost
            // on recreation.
            outState.putString("SeachQuery", query);
        }

        super.onSaveInstanceState(outState);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ArticleBundle articleBundle) {
        // Any result, empty or not, ends the progress indicator.
        progressView.hide();
        progressView.setVisibility(View.GONE);

        // Results are shown only for a bundle with a non-empty list and a feed id; anything else
        // shows the no-articles placeholder and hides the list.
        if(articleBundle != null && articleBundle.getList() != null && articleBundle.getList().size() != 0 && !TextUtils.isEmpty(articleBundle.getFeedId())) {
            noArticlesImage.setVisibility(View.GONE);
            noArticlesText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            searchAdapter.updateArticles(articleBundle.getList());

            // Remember the query as a suggestion unless it is already stored
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs on its own thread; if suggestions have not loaded yet, nothing is
                    // stored.
                    if (articles == null) return;
                    boolean bFound = false;
                    for (int i = 0; i < articles.size(); i++) {
                        // The comparison ignores case: with "Moon" stored, a search for "moon" is
                        // found and nothing is inserted.
                        if (articles.get(i).getSearchQuery().toLowerCase().equals(query.toLowerCase())) {
                            bFound = true;
                            break;
                        }
                    }

                    if(!bFound) {
                        final ReactionsDao dao = ReactionsDatabase.Companion.getInstance(ReaderApp.getInstance()).searchSuggestionDataDao();
                        try {
                            // The new id is the current count, so with 3 stored the entry gets id
                            // 3; it joins the in-memory list only after the DAO insert returns
                            // without throwing.
                            final SearchSuggestionEntity findData = new SearchSuggestionEntity(articles.size(), query);
                            dao.insert(findData);
                            articles.add(findData);
                        } catch (Exception e) {
                        }
                    }
                }
            }).start();

        } else {
            noArticlesImage.setVisibility(View.VISIBLE);
            noArticlesText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public final void navigateHome() {
        // Reorder-to-front brings an existing home activity forward rather than stacking a new
        // one, and finish removes this screen from the back stack.
        Intent startHomeIntent = NavigationHelper.createHomeIntent(this);

        startHomeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        startActivity(startHomeIntent);

        finish();
    }

    public final void performSearch() {
        // A blank query never reaches analytics or the loader.
        if(TextUtils.isEmpty(this.query)){
            return;
        }

        // Sends a "SearchSearch" analytics event carrying the lowercased query.
        Analytics.Builder repBuilder = new Analytics.Builder();
        repBuilder.setQuery(query.toLowerCase());
        AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "SearchSearch", repBuilder.build());

        progressView.setVisibility(View.VISIBLE);
        progressView.show();

        // loadSearch runs on a worker thread; its results arrive later through the ArticleBundle
        // handler, which hides the progress view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FeedSelection.getInstance().loadSearch(query);
            }
        }).start();
    }

    public final void applyTheme() {
        // Does nothing before onCreate has set the toolbar; it is called from onCreateOptionsMenu,
        // after that.
        if (toolbar == null) {
            return;
        }

        // Re-reads the theme setting so bar, status bar and placeholder follow the current value.
        theme = ApiEngineHelper.getHelper().getIntValue("settings_theme", 0);

        toolbar.setBackgroundColor(
                ThemeColors.getBarBgColor(getApplicationContext(), theme));

        ThemeColors.setStatusBarTheme(this, theme);

        // Theme 0 uses the w-theme placeholder assets and any other value the b-theme ones.
        if (theme == 0) {
            noArticlesImage.setImageResource(R.drawable.ria_logo_placeholder_w_theme);
            noArticlesText.setTextColor(getResources().getColor(R.color.search_no_articles_text_color_w_theme));
        } else {
            noArticlesImage.setImageResource(R.drawable.ria_logo_placeholder_b_theme);
            noArticlesText.setTextColor(getResources().getColor(R.color.search_no_articles_text_color_b_theme));
        }
    }

    public final void filterSuggestions(String query) {
        // With no stored suggestions the adapter keeps whatever cursor it had before.
        if (articles != null && articles.size() > 0) {
            MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, "searchQuery"});
            for (int i = 0; i < articles.size(); i++) {
                SearchSuggestionEntity sugg = articles.get(i);
                // Case-insensitive prefix match: with "Moscow", "moon" and "Minsk" stored, typing
                // "mo" yields two rows with _ID 0 and 1, their positions in articles.
                if (sugg.getSearchQuery().toLowerCase().startsWith(this.query.toLowerCase()))
                    cursor.addRow(new Object[]{i, sugg.getSearchQuery()});
            }
            // Each keystroke replaces the adapter's cursor with a freshly built one.
            suggestionsAdapter.swapCursor(cursor);
        }
    }

    @Override
    public void onLinkedItem(LinkedArticleItem item) {
        String message = "selected id:" + item.getLinkedArticleId() + " issuer:" + item.getLinkedArticleIssuer();

        // Only items with an id, issuer and URL start a load; any other tap is ignored.
        if(!TextUtils.isEmpty(item.getLinkedArticleId()) && !TextUtils.isEmpty(item.getLinkedArticleIssuer()) && !TextUtils.isEmpty(item.getUrl())) {

            selectedItem = item;
            // The int hash of the article id plus the current time in milliseconds gives each tap
            // a new id, so replies to earlier taps fail the check in the CallbackEvent handler.
            pendingCallbackId = selectedItem.getLinkedArticleId().hashCode() + System.currentTimeMillis();

            progressView.setVisibility(View.VISIBLE);
            progressView.show();

            FeedSelection.getInstance().loadOneArticle(item.getLinkedArticleId(), item.getLinkedArticleIssuer(), item.getUrl(), false, new CallbackEvent(pendingCallbackId));
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CallbackEvent e) {
        String message = "CallbackEvent, id:" + e.getEventId() + ", errCode:" + e.getErrorCode() + ", errMess:" + e.getErrorDescription();
        String callbackMessage = "actual Callback id:" + pendingCallbackId;

        if(e.getEventId() == pendingCallbackId) { //check for last requested article
            progressView.hide();
            progressView.setVisibility(View.GONE);

            // Error code 300 only ends the progress indicator, with no dialog and no navigation.
            if(e.getErrorCode() == 300) {
                return;
            }

            // When the event names an article id and issuer, selectedItem is rebuilt from them;
            // this code sets no URL on the new item.
            if(!TextUtils.isEmpty(e.articleId) && !TextUtils.isEmpty(e.issuer)) {
                selectedItem = new LinkedArticleItem();
                selectedItem.setIssuer(e.issuer);
                selectedItem.setId(e.articleId);
            }

            // For codes 200 and 2 a retry is offered only when the selected item has id, issuer
            // and URL and the URL is not external; in every case the handler stops here.
            if(e.getErrorCode() == 200 || e.getErrorCode() == 2) {
                if(selectedItem != null && !TextUtils.isEmpty(selectedItem.getLinkedArticleId()) && !TextUtils.isEmpty(selectedItem.getLinkedArticleIssuer()) && !TextUtils.isEmpty(selectedItem.getUrl())) {
                    if(!UrlUtils.isExternalUrl(this, selectedItem.getUrl())) {
                        showRetryDialog(selectedItem.getLinkedArticleId(), selectedItem.getLinkedArticleIssuer(), selectedItem.getUrl());
                    }
                }

                return;
            }

            if(TextUtils.isEmpty(selectedItem.getLinkedArticleId()) || TextUtils.isEmpty(selectedItem.getLinkedArticleIssuer())) { //article was not defined earlier
                if(selectedItem != null && !TextUtils.isEmpty(selectedItem.getLinkedArticleId()) && !TextUtils.isEmpty(selectedItem.getLinkedArticleIssuer())) {
                    showRetryDialog(selectedItem.getLinkedArticleId(), selectedItem.getLinkedArticleIssuer(), selectedItem.getUrl());
                }

                return;
            }

            // Reads the full article by issuer and id through the API helper.
            ArticleFull a = ApiEngineHelper.getHelper().loadArticleFull(ReaderApp.getInstance(), selectedItem.getLinkedArticleIssuer(), selectedItem.getLinkedArticleId());
            String articleMessage = "article for id:" + selectedItem.getLinkedArticleId() + " is " + a;

            // Any missing body, id, URL, issuer or title offers a retry instead of opening the
            // article.
            if(a == null || a.getBody() == null || a.getBody().isEmpty() || TextUtils.isEmpty(a.getId()) || TextUtils.isEmpty(a.getUrl()) || TextUtils.isEmpty(a.getIssuer()) || TextUtils.isEmpty(a.getTitle())) {
                showRetryDialog(selectedItem.getLinkedArticleId(), selectedItem.getLinkedArticleIssuer(), selectedItem.getUrl());
                return;
            }

            // Builds a starter for ArticleActivity carrying the article's fields, marked as
            // already loaded, and posts it to the main handler.
            StarterActivity.StarterActivityBuilder builder = new StarterActivity.StarterActivityBuilder(ArticleActivity.class);
            builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            builder.putStringExtra("ArticleId", a.getId());
            builder.putStringExtra("Url", a.getUrl());
            builder.putStringExtra("PublishedAt", String.valueOf(a.getPublishedAt()));
            builder.putStringExtra("Issuer", a.getIssuer());
            builder.putStringExtra("Title", a.getTitle());

            builder.putBooleanExtra("isArticleLoaded", true);

            StarterActivity s = builder.build();

            ReaderApp.getInstance().getMainHandler().post(s);
        }
    }

    public final void showRetryDialog(final String articleId, final String articleIssuer, final String articleUrl) {
        // Theme 1 gives the dialog the dark AppCompat base theme and any other value the light
        // one.
        final int theme = ApiEngineHelper.getHelper().getIntValue("settings_theme", 0);
        final Resources resources = getResources();
        new AlertDialog.Builder(new ContextThemeWrapper(this, theme == 1 ? R.style.Base_Theme_AppCompat : R.style.Base_Theme_AppCompat_Light))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(resources.getString(R.string.article_not_found))
                .setMessage(resources.getString(R.string.one_article_question))
                .setPositiveButton(resources.getString(R.string.yes_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(articleId)) {
                            String message = "try to load article with id:" + articleId;

                            // A retry gets a fresh callback id so its reply passes the id check in
                            // the CallbackEvent handler again.
                            pendingCallbackId = articleId.hashCode() + System.currentTimeMillis();

                            FeedSelection.getInstance().loadOneArticle(articleId, articleIssuer, articleUrl, false, new CallbackEvent(pendingCallbackId));
                        }
                    }
                })
                .setNegativeButton(resources.getString(R.string.no_text), new DialogInterface.OnClickListener() {
                    // Choosing no only dismisses the dialog; no load is started.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }
}
