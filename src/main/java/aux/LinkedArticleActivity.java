/*
 * Shows one article, with an optional quiz from the launching intent's extras, under a toolbar
 * whose icons are tinted white, and follows links to other articles. When a linked item is tapped,
 * onLinkedItem stores it in linkedArticle, creates a new callbackId and asks FeedSelection to load
 * that article. The matching CallbackEvent arrives through the event bus, which is registered
 * between onStart and onStop. Depending on that event, the screen opens the link's URL, starts
 * ArticleActivity with the loaded article, or offers a retry dialog. Only the event carrying the
 * latest callbackId is handled.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.Hashtable;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.Quiz;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader4.event.CallbackEvent;
import ru.belrolia.reader4.event.FavoriteOperationFinishedEvent;
import ru.belrolia.reader4.event.favorite.FavoriteBundle;
import ru.belrolia.reader4.event.feed.SelectedNewsTab;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationFinishedEvent;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationStartedEvent;
import ru.belrolia.reader4.ui.view.ProgressView;
import ru.belrolia.victory75.R;

public class LinkedArticleActivity extends BaseActivity implements LinkedItemCallback
{
	public static final String TAG = LinkedArticleActivity.class.getSimpleName();

	public ArticleView   articleView;
	public ActionBar     actionBar;
	public LinkedArticleItem linkedArticle;
	/**
	 * Id of the latest load request; it is overwritten by every new request, so results for
	 * earlier requests no longer match and are dropped.
	 */
	public long          callbackId;
	public ProgressView  progressView;

	public LinkedArticleActivity()
	{
		new Hashtable<>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// QuizView.quizState is static, so on a fresh launch it is cleared here to keep a previous
		// quiz's state from appearing; on recreation it is left as is.
		if (savedInstanceState == null && QuizView.quizState != null)
		{
			QuizView.quizState = null;
		}

		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras, because getExtras() is dereferenced without a
		// check.
		Quiz quiz = ((Quiz) extras.getSerializable("quiz"));
		articleView = new ArticleView (this, quiz);

		setContentView(articleView);
		progressView = (ProgressView) findViewById(R.id.activity_progress_view);

		// The progress view is hidden until a like/dislike operation reports that it started.
		progressView.setTheme(0);
		progressView.reset();
		progressView.setVisibility(View.GONE);

		// replace action bar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// The toolbar must be installed before getSupportActionBar() below, or that call would not
		// return it.
		setSupportActionBar(toolbar);

		// Tint overflow icon
		Drawable overflow = toolbar.getOverflowIcon();
		if (overflow != null)
		{
			// The icon is wrapped and mutated before tinting so the white tint stays on this copy
			// and does not reach other users of the same drawable state.
			Drawable wrapped = IconTint.wrap(overflow);
			IconTint.setTint(wrapped.mutate(), Color.WHITE);
			toolbar.setOverflowIcon(wrapped);
		}

		actionBar = getSupportActionBar();

		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}

		// Tint navigation icon if any (e.g., home/up)
		Drawable nav = toolbar.getNavigationIcon();
		// The up arrow comes from setDisplayHomeAsUpEnabled above, which is why this tint step has
		// to follow it.
		if (nav != null)
		{
			Drawable wrapped = IconTint.wrap(nav);
			IconTint.setTint(wrapped.mutate(), Color.WHITE);
			toolbar.setNavigationIcon(wrapped);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	public void onEventMainThread(ReaderEvent event)
	{

	}

	public void onEvent(SelectedNewsTab tab)
	{
		// Selecting a news tab anywhere closes this screen.
		finish();
	}

	@Override
	public boolean onNavigateUp()
	{
		return super.onNavigateUp();
	}

	@Override
	public boolean onNavigateUpFromChild(Activity child)
	{
		return super.onNavigateUpFromChild(child);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The home/up button just finishes this activity instead of navigating to a parent; every
		// other item is left unhandled.
		if (android.R.id.home == item.getItemId())
		{
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Events are received only while the screen is started, so a load result that arrives
		// after onStop is never seen here.
		EventBusHolder.getInstance().register(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		EventBusHolder.getInstance().unregister(this);
	}

	public void onEventMainThread(FavoriteBundle favorites)
	{
		if (favorites != null)
		{
			favorites.getList();
		}
	}

	public void onEventMainThread(FavoriteOperationFinishedEvent event)
	{
		if (!TextUtils.isEmpty(event.getMessage()))
		{
			Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
		}
		// The options menu is rebuilt so it reflects the favorite state after the operation.
		invalidateOptionsMenu();
	}

	public void onEventMainThread(LikeDislikeOperationFinishedEvent event)
	{
		// This hides the progress view that LikeDislikeOperationStartedEvent showed; a non-empty
		// message is also shown as a toast.
		progressView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(event.getMessage()))
		{
			Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	public void onEventMainThread(LikeDislikeOperationStartedEvent event)
	{
		progressView.show();
	}

	@Override
	public void onLinkedItem(LinkedArticleItem articleItem)
	{
		// The id, issuer and URL are all required; if any of them is empty the tap does nothing.
		if (!TextUtils.isEmpty(articleItem.getLinkedArticleId()) &&
			 !TextUtils.isEmpty(articleItem.getLinkedArticleIssuer()) &&
			 !TextUtils.isEmpty(articleItem.getUrl()))
		{
			linkedArticle = articleItem;
			// For example, an id hash of 96354 plus a current time of 5000 ms gives 101354.
			callbackId = articleItem.getLinkedArticleId().hashCode() + System.currentTimeMillis();
			FeedSelection.getInstance().loadOneArticle(
				 articleItem.getLinkedArticleId(), articleItem.getLinkedArticleIssuer(),
				 articleItem.getUrl(), false, new CallbackEvent(callbackId));
		}
	}

	public void onEventMainThread(CallbackEvent event)
	{
		// Events whose id differs from the latest request are ignored.
		if (event.getEventId() == callbackId)
		{
			// Error code 300 ends handling without any dialog or navigation.
			if (event.getErrorCode() == 300)
			{
				return;
			}
			// The event's id and issuer replace the stored ones only when both are non-empty.
			if (!TextUtils.isEmpty(event.articleId) && !TextUtils.isEmpty(event.issuer))
			{
				// Id and issuer from the event are written into the stored item, which keeps its
				// URL, and the checks below read this item.
				if (linkedArticle == null)
				{
					linkedArticle = new LinkedArticleItem();
				}
				linkedArticle.setIssuer(event.issuer);
				linkedArticle.setId(event.articleId);
			}
			// Codes 200 and 2 open the URL, and only when the id, issuer and URL are all present.
			if (event.getErrorCode() == 200 || event.getErrorCode() == 2)
			{
				if (linkedArticle != null && !TextUtils.isEmpty(linkedArticle.getLinkedArticleId()) &&
					 !TextUtils.isEmpty(linkedArticle.getLinkedArticleIssuer()) && !TextUtils.isEmpty(linkedArticle.getUrl()))
				{
					// The link is opened in the browser; the dialog appears only when that fails.
					if (!ShareUtils.openUrl(this, linkedArticle.getUrl()))
					{
						showArticleNotFoundDialog(linkedArticle.getLinkedArticleId(),
							 linkedArticle.getLinkedArticleIssuer(), linkedArticle.getUrl());
					}
				}
			} else
			{
				// Any other code loads the full article, and it is opened only if its body is
				// non-empty and its id, URL, issuer and title are all set; otherwise the retry
				// dialog is offered.
				ArticleFull article = null;
				if (!TextUtils.isEmpty(linkedArticle.getLinkedArticleId()) &&
					 !TextUtils.isEmpty(linkedArticle.getLinkedArticleIssuer()))
				{
					article = ApiEngineHelper.getInstance().loadArticleFull(ReaderApp.getInstance(),
						 linkedArticle.getLinkedArticleIssuer(), linkedArticle.getLinkedArticleId());
					if (article != null && article.getBody() != null && !article.getBody().isEmpty() &&
						 !TextUtils.isEmpty(article.getId()) && !TextUtils.isEmpty(article.getUrl()) &&
						 !TextUtils.isEmpty(article.getIssuer()) && !TextUtils.isEmpty(article.getTitle()))
					{
						StarterActivity.StarterActivityBuilder starter = new StarterActivity.StarterActivityBuilder(ArticleActivity.class)
							 .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
							 .putStringExtra("ArticleId", article.getId())
							 .putStringExtra("Url", article.getUrl())
							 .putStringExtra("PublishedAt", String.valueOf(article.getPublishedAt()))
							 .putStringExtra("Issuer", article.getIssuer())
							 .putStringExtra("Title", article.getTitle())
							 .putBooleanExtra("isArticleLoaded", true);

						// The built starter is posted as a Runnable to the main handler, so
						// ArticleActivity starts on the main thread after this handler returns.
						ReaderApp.getInstance().getMainHandler().post(starter.build());

					} else
					{
						showArticleNotFoundDialog(linkedArticle.getLinkedArticleId(), linkedArticle.getLinkedArticleIssuer(), linkedArticle.getUrl());

					}
				} else if (linkedArticle != null && !TextUtils.isEmpty(linkedArticle.getLinkedArticleId()) &&
					 !TextUtils.isEmpty(linkedArticle.getLinkedArticleIssuer()))
				{
					showArticleNotFoundDialog(linkedArticle.getLinkedArticleId(), linkedArticle.getLinkedArticleIssuer(), linkedArticle.getUrl());
				}
			}
		}
	}

	public final void showArticleNotFoundDialog(final String articleId, final String issuer, final String url)
	{
		// A stored theme of 1 selects the dark AppCompat base for the dialog; any other value,
		// including the default 0, selects the light one.
		int theme = ApiEngineHelper.getPreferences().getIntValue("settings_theme", 0);
		Resources res = getResources();
		int resId = theme == 1 ?
			 R.style.Base_Theme_AppCompat :
			 R.style.Base_Theme_AppCompat_Light;
		new AlertDialog.Builder(new ContextThemeWrapper(LinkedArticleActivity.this, resId))
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(res.getString(R.string.article_not_found))
					.setMessage(res.getString(R.string.one_article_question))
					.setPositiveButton(res.getString(R.string.yes_text), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface
							dialogInterface, int i)
						{
							if (!TextUtils.isEmpty(articleId))
							{
								// A retry gets a new callbackId, so a late result from the failed
								// request cannot trigger this flow again; an empty id makes the
								// Yes button do nothing.
								callbackId = articleId.hashCode() + System.currentTimeMillis();
								FeedSelection.getInstance().loadOneArticle(articleId, issuer, url, false, new CallbackEvent(callbackId));
							}
						}
					})
					.setNegativeButton(res.getString(R.string.no_text), new DialogInterface.OnClickListener()
					{
						// No only dismisses the dialog.
						@Override
						public void onClick(DialogInterface dialogInterface, int i)
						{

						}
					}).show();
	}
}
