package aux;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.comment.CommentsOldResponse;
import ru.belrolia.reader4.data.hs.Section;
import ru.belrolia.reader4.event.comments.IncomingPopularCommentsResult;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.reader4.ui.gallery.GalleryFragment;
import ru.belrolia.reader4.ui.view.ProgressView;
import ru.belrolia.victory75.R;

/**
 * Article screen.
 */
public class ArticleActivity extends ArticleActivity2 implements LinkedItemCallback, TagItemHandler {

	public boolean inProgress;

	public String title;
	public String articleUrl;
	public String articleIssuer, articleId;

	public ProgressView progressView;
	public ArticleData data;

	public int theme;

	/**
	 * The default 0 takes the section-and-feed report path and the home-screen parent.
	 */
	public int contentType = 0;

	/**
	 * Handles the toolbar menu: sharing, opening in a browser, reporting typos, copying the link,
	 * comments, theme switching, font size, favourites and navigating up.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if(id == R.id.menu_action_toolbar_share) {
			if(TextUtils.isEmpty(title)) {
				return true;
			}
			if(TextUtils.isEmpty(articleUrl)) {
				return true;
			}
			// The share report is sent only when the share itself reports success.
			if(!ShareUtils.shareText(this, title, articleUrl))
			{
				return true;
			}
			if(TextUtils.isEmpty(articleId)) {
				return true;
			}
			// Types 30 and 10 report fixed sections, so only other types need the article's
			// section and feed; any missing or empty title cancels the report but not the share
			// already done.
			if(contentType != 30 && contentType != 10) {
				if(data == null) {
					return true;
				}
				Section section = data.articleSection;
				if(section == null || data.feed == null) {
					return true;
				}
				if(TextUtils.isEmpty(section.getTitle()) || TextUtils.isEmpty(data.feed.getTitle())) {
					return true;
				}
			}
			ReportParams.Builder builder = new ReportParams.Builder();
			if(contentType == 30) {
				builder.useArticleSection();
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
				// The guard above ensures section, feed and both titles are non-null and non-empty
				// here, so toLowerCase cannot hit null.
				builder.setSection(data.articleSection.getTitle().toLowerCase());
				builder.setFeed(data.feed.getTitle().toLowerCase());
				// Every branch assigns all four GalleryFragment statics, so no value from a
				// previously opened article is left behind.
				GalleryFragment.imagePath = data.feed.getTitle().toLowerCase();
				GalleryFragment.imageUrl = data.articleSection.getTitle().toLowerCase();
				GalleryFragment.localMode = false;
				GalleryFragment.remoteMode = false;
			}
			builder.setLabel(articleId);
			ReportTracker.getInstance().sendReport(ReaderApp.getInstance(), "ArticleShare", builder.build());
			return true;
		}
		if(id == R.id.menu_action_toolbar_open_browser) {
			if(TextUtils.isEmpty(articleUrl)) {
				return true;
			}
			// The browser result is ignored; the item is consumed either way.
			if(!ShareUtils.openInBrowser(this, articleUrl))
			{

			}
			return true;
		}
		if(id == R.id.menu_action_toolbar_copy_link_of_article) {
			if(TextUtils.isEmpty(articleUrl)) {
				return true;
			}
			// The article URL is passed as both arguments.
			ClipboardHelper.copyLink(articleUrl, articleUrl);
			return true;
		}
		if(id == R.id.menu_action_toolbar_typo_error) {
			if(TextUtils.isEmpty(title)) {
				return true;
			}
			if(TextUtils.isEmpty(articleUrl)) {
				return true;
			}
			if(!ShareUtils.sendTypoReport(this, title, articleUrl))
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
				Section section = data.articleSection;
				if(section == null || data.feed == null) {
					return true;
				}
				if(TextUtils.isEmpty(section.getTitle()) || TextUtils.isEmpty(data.feed.getTitle())) {
					return true;
				}
			}
			ReportParams.Builder builder = new ReportParams.Builder();
			if(contentType == 30) {
				builder.useArticleSection();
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
				builder.setSection(data.articleSection.getTitle().toLowerCase());
				builder.setFeed(data.feed.getTitle().toLowerCase());
				GalleryFragment.imagePath = data.feed.getTitle().toLowerCase();
				GalleryFragment.imageUrl = data.articleSection.getTitle().toLowerCase();
				GalleryFragment.localMode = false;
				GalleryFragment.remoteMode = false;
			}
			builder.setLabel(articleId);
			ReportTracker.getInstance().sendReport(ReaderApp.getInstance(), "ArticleReportError", builder.build());
			return true;
		}
		if(id == R.id.menu_action_toolbar_open_comments) {
			if(!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(articleIssuer))
			{
				new Thread(() -> {
					// Fields are read on the worker thread when it runs, not when the menu item is
					// tapped.
					String issuer = articleIssuer;
					String id1 = articleId;
					CommentsOldResponse response = CommentsRepository.fetchPopularComments(issuer, id1, 2);
					// The article id travels with the result so receivers can match it to this
					// article.
					new IncomingPopularCommentsResult(id1, true, response).post();
				}).start();
			}
			else {
				// Without both id and issuer, comments cannot be fetched, so the superclass
				// handles the item.
				return super.onOptionsItemSelected(item);
			}
			return true;
		}
		if(id == R.id.menu_action_toolbar_switch_to_black) {
			// The preference is written before DoResetStyle is posted, so listeners restyling on
			// that event read the new theme: 1 for black, 0 for white.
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
			StarterActivity.StarterActivityBuilder starterBuilder = new StarterActivity.StarterActivityBuilder(SettingsActivity2.class);
			starterBuilder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			starterBuilder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			starterBuilder.setBooleanExtra("OPEN_FONTS_SETTINGS", true);
			StarterActivity starter = starterBuilder.build();
			// The start is posted to the main handler rather than run inline. NEW_TASK with
			// CLEAR_TOP reuses an existing settings screen, and the extra opens it at font
			// settings.
			ReaderApp.getInstance().getMainHandler().post(starter);
			return true;
		}
		if(id == R.id.menu_action_toolbar_add_favourite) {
			if(inProgress) {
				return true;
			}
			// While set, further add and remove taps are ignored, so only one favourite request
			// runs at a time.
			inProgress = true;
			progressView.setVisibility(View.VISIBLE);
			progressView.show();
			// The request starts before the report checks, so the early returns below skip only
			// the report, never the favourite request.
			FavoriteResultsThread resultThread = new FavoriteResultsThread(articleIssuer, articleId, 1);
			resultThread.start();
			if(TextUtils.isEmpty(articleId)) {
				return true;
			}
			if(contentType != 30 && contentType != 10) {
				if(data == null) {
					return true;
				}
				Section section = data.articleSection;
				if(section == null || data.feed == null) {
					return true;
				}
				if(TextUtils.isEmpty(section.getTitle()) || TextUtils.isEmpty(data.feed.getTitle())) {
					return true;
				}
			}
			ReportParams.Builder builder = new ReportParams.Builder();
			if(contentType == 30) {
				builder.useArticleSection();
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
				builder.setSection(data.articleSection.getTitle().toLowerCase());
				builder.setFeed(data.feed.getTitle().toLowerCase());
				GalleryFragment.imagePath = data.feed.getTitle().toLowerCase();
				GalleryFragment.imageUrl = data.articleSection.getTitle().toLowerCase();
				GalleryFragment.localMode = false;
				GalleryFragment.remoteMode = false;
			}
			builder.setLabel(articleId);
			ReportTracker.getInstance().sendReport(ReaderApp.getInstance(), "ArticleBecomeFavorite", builder.build());
			return true;
		}
		if(id == R.id.menu_action_toolbar_remove_favourite) {
			if(inProgress) {
				return true;
			}
			inProgress = true;
			progressView.setVisibility(View.VISIBLE);
			progressView.show();
			FavoriteResultsThread resultThread = new FavoriteResultsThread(articleIssuer, articleId, 2);
			resultThread.start();
			return true;
		}
		if(android.R.id.home == id)
		{
			Intent intent;

			// The parent screen follows contentType: 10 search, 30 settings, 60 tag, anything else
			// home. REORDER_TO_FRONT brings an existing instance forward, and finish removes this
			// article from the back stack.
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
				intent = NavigationHelper.getHomeIntent(ArticleActivity.this);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
			startActivity(intent);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
