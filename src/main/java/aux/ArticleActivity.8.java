package aux;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader4.event.CallbackEvent;
import ru.belrolia.reader4.ui.view.ProgressView;
import ru.belrolia.victory75.R;

public class ArticleActivity extends ArticleActivity2 implements LinkedItemCallback, TagItemHandler {

    public ProgressView progressView;
    public long requestId;
    public LinkedArticleItem linkedArticle;

    @Override
    public void selectLinkedArticle(final LinkedArticleItem linkedArticleItem) {

        String temp = "selected id:" + linkedArticleItem.getLinkedArticleId() + " issuer:" + linkedArticleItem.getLinkedArticleIssuer();
        // Loading starts only when id, issuer and url are all non-empty; otherwise the call does
        // nothing and the progress view stays as it was.
        if (!TextUtils.isEmpty(linkedArticleItem.getLinkedArticleId()) && !TextUtils.isEmpty(linkedArticleItem.getLinkedArticleIssuer())
                && !TextUtils.isEmpty(linkedArticleItem.getUrl())) {

            linkedArticle = linkedArticleItem;
            // Sum of the id's hash and the current time, stored and also handed to the
            // CallbackEvent, so a later selection replaces the value kept here.
            requestId = linkedArticleItem.getLinkedArticleId().hashCode() + System.currentTimeMillis();
            progressView.setVisibility(View.VISIBLE);
            progressView.startAnimation();
            FeedLoader.getInstance().loadArticle(linkedArticleItem.getLinkedArticleId(), linkedArticleItem.getLinkedArticleIssuer(), linkedArticleItem.getUrl(), false, new CallbackEvent(requestId));
        }
    }

    public final void showArticleNotFound(final String id, final String issuer, final  String offlineUrl) {

        int theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);
        final Resources resources = getResources();
        // Settings value 1 picks the AlertDialog style; any other value, including the default 0,
        // picks the light AppCompat theme.
        int currentTheme = (theme == 1) ? R.style.Base_AlertDialog_AppCompat : R.style.Base_Theme_AppCompat_Light;

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, currentTheme));
        builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle(resources.getString(R.string.article_not_found)).setMessage(resources.getString(R.string.one_article_question))
                .setPositiveButton(resources.getString(R.string.yes_text), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // With a null or empty id, "yes" just closes the dialog.
                        if (!TextUtils.isEmpty(id)) {
                            String temp = "try to load article with id:" + id;

                            // Must run before the load: getArticleId reads back what is set here
                            // for the CallbackEvent.
                            ArticleActivity.setCurrentPosition(ArticleActivity.this, id.hashCode() + System.currentTimeMillis());
                            FeedLoader.getInstance().loadArticle(id, issuer, offlineUrl, false, new CallbackEvent(ArticleActivity.getArticleId(ArticleActivity.this)));
                        }

                    }
                }).setNegativeButton(resources.getString(R.string.no_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }
}
