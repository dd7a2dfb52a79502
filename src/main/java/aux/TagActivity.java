/*
 * Shows the articles of one tag feed in a themed list screen. onCreate registers with the event
 * bus, builds the toolbar, list and adapter, and reads the feed and tag item from the intent
 * extras. onResume filters the adapter by the first block's complex id and loads articles on a
 * worker thread whose result is posted as an event; any ArticleBundle event with a list and a feed
 * id then replaces the adapter's articles. An OpenArticles event with source 60 reloads the full
 * articles and starts the article screen. The back key and the CloseTagActivity event both end in
 * finish, and onDestroy unregisters from the bus.
 */
package aux;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.BaseEvent;
import ru.belrolia.reader4.event.CloseTagActivity;
import ru.belrolia.reader4.event.feed.OpenArticles;
import ru.belrolia.reader4.ui.view.ProgressView;
import ru.belrolia.victory75.R;

public class TagActivity extends BaseActivity {

	public Toolbar toolbar;

	public RecyclerView newsList;

	public ArticleListAdapter2 newsAdapter;

	public TagItem tagItem;

	public Feed tagFeed;

	public ImageView logoImageView;

	public ProgressView progressView;

	public int theme;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tag);
		// Registration is checked first so the same activity is never subscribed twice; the
		// onEventMainThread handlers below only receive events while registered.
		if (!EventBusHolder.getInstance().isRegistered(this)) {
			EventBusHolder.getInstance().register(this);
		}

		theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);
		findViewById(R.id.root_tag_activity).setBackgroundColor(ThemeColors.getWhiteGrayColor(this, theme));

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
		toolbar.setNavigationOnClickListener(new EventClickListener<>(CloseTagActivity.class));

		newsList = (RecyclerView)findViewById(R.id.tag_news_list);
		newsList.setHasFixedSize(true);
		newsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

		// The 60 passed here is the same source value the OpenArticles handler requires and
		// forwards as article_parent_source.
		newsAdapter = new ArticleListAdapter2(this, 60);
		newsAdapter.setHasStableIds(true);

		newsList.setAdapter(newsAdapter);

		progressView = (ProgressView) findViewById(R.id.activity_progress_view);
		// The progress view is shown and then set to GONE, so the screen starts with it hidden.
		progressView.setTheme(0);
		progressView.show();
		progressView.setVisibility(View.GONE);

		logoImageView = (ImageView) findViewById(R.id.tag_activity_logo_image_view);

		final Intent intent = getIntent();
		// With no intent or no extras, tagFeed and tagItem stay null, so onResume loads nothing
		// and OpenArticles events are ignored.
		final Bundle extras = intent != null ? intent.getExtras() : null;
		if (extras != null) {
			tagFeed = (Feed) extras.getSerializable("tagFeed");
			tagItem = (TagItem) extras.getSerializable("tagItem");
		}

		// applyTheme must run after the toolbar is assigned, since it returns early while toolbar
		// is null.
		applyTheme();
	}

	@Override
	public void onResume() {
		super.onResume();

		// tagItem only gates the load and is otherwise unused here. The check runs on every
		// resume, so coming back to the screen fetches the articles again.
		if (tagFeed != null && tagFeed.getBlocks() != null && !tagFeed.getBlocks().isEmpty() && tagFeed.getBlocks().get(0) != null && tagItem != null) {
			final String complexId = tagFeed.getBlocks().get(0).getComplexId();
			toolbar.setTitle(tagFeed.getTitle());
			newsAdapter.setFilterText(complexId);

			// The load runs off the main thread; a null result posts nothing and leaves the list
			// unchanged.
			new Thread(){
				@Override
				public void run() {
					super.run();
					final BaseEvent event = ApiEngineHelper.getDutyHelper().loadShortExternalArticles(complexId);
					if (event != null) {
						event.post();
					}
				}
			}.start();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		final String message = "onDestroy():" + this;
		// Unregistering before super.onDestroy stops further events from reaching a finished
		// activity.
		if (EventBusHolder.getInstance().isRegistered(this)) {
			EventBusHolder.getInstance().unregister(this);
		}
		super.onDestroy();
	}

	public void onEventMainThread(final CloseTagActivity event) {
		closeTag();
	}

	@Override
	public boolean onKeyUp(int keyCode, final KeyEvent event) {
		switch (keyCode) {
			// Returning true consumes the back key, so super.onKeyUp never sees it and closeTag's
			// finish is the only close path.
			case KeyEvent.KEYCODE_BACK:
				closeTag();
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Returning true without inflating anything gives an empty options menu.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	public final void closeTag() {
		finish();
	}

	public final void applyTheme() {
		if (toolbar == null) {
			return;
		}

		// The theme is read again from settings rather than taken from the field set in onCreate.
		final int theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);
		toolbar.setBackgroundColor(ThemeColors.getBarBgColor(getApplicationContext(), theme));
		ThemeColors.setStatusBarTheme(this, theme);
	}

	public void onEventMainThread(final ArticleBundle event) {
		if (event == null) {
			return;
		}
		if (event.getList() == null) {
			return;
		}
		// The feed id is only checked for emptiness, not compared with the complex id, so any such
		// bundle replaces the list.
		if (TextUtils.isEmpty(event.getFeedId())) {
			return;
		}

		newsAdapter.updateArticles(event.getList());
	}

	public void onEventMainThread(final OpenArticles event) {
		// Only taps from this screen's adapter, which was built with source 60, are handled here.
		if (event.getArticleParentSource() != 60) {
			return;
		}
		if (tagFeed == null) {
			return;
		}
		if (TextUtils.isEmpty(event.getArticleId())) {
			return;
		}
		Block block = null;
		if (tagFeed.getBlocks() != null && !tagFeed.getBlocks().isEmpty()) {
			block = tagFeed.getBlocks().get(0);
		}
		if (block == null) {
			return;
		}
		final String complexId = block.getComplexId();
		// The list is fetched again for the first block on a worker thread, and the article is
		// looked up by id ignoring case. If nothing matches, the tap does nothing.
		new Thread(){
			@Override
			public void run() {
				super.run();
				final ArticleBundle articles = ApiEngineHelper.getDutyHelper().loadArticlesFull(ReaderApp.getInstance(), complexId);
				if (articles == null) {
					return;
				}
				if (articles.getList() == null) {
					return;
				}
				if (articles.getList().isEmpty()) {
					return;
				}
				ArticleFull articleFull = null;
				// Items that are not ArticleFull are skipped, and the first id match ends the
				// search.
				for (IArticle article : articles.getList()) {
					if (article instanceof ArticleFull) {
						if (event.getArticleId().equalsIgnoreCase(((ArticleFull) article).getId())) {
							articleFull = (ArticleFull) article;
							break;
						}
					}
				}
				if (articleFull == null) {
					return;
				}

				// The whole article is passed as a serializable extra with isArticleLoaded set,
				// alongside its id, issuer, url and title as strings.
				final StarterActivity starterActivity = new StarterActivity.StarterActivityBuilder(ArticleActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.putStringExtra("ArticleId", articleFull.getId())
						.putStringExtra("Issuer", articleFull.getIssuer())
						.putStringExtra("Url", articleFull.getUrl())
						.putStringExtra("Title", articleFull.getTitle())
						.putBooleanExtra("isArticleLoaded", true)
						.putIntegerExtra("article_parent_source", 60)
						.putBooleanExtra("isFromWidget", false)
						.putSerializableExtra("fullOneArticle", articleFull)
						.build();
				// The start is posted to the main handler, so it runs on the main thread.
				ReaderApp.getInstance().getMainHandler().post(starterActivity);
			}
		}.start();
	}

}
