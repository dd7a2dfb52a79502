package aux;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import aux.StarterActivity.StarterActivityBuilder;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader4.event.CallbackEvent;
import ru.belrolia.reader4.ui.view.ProgressView;

public class ArticleActivity extends ArticleActivity2 implements LinkedItemCallback, TagItemHandler
{
    public long requestId;
    public ProgressView progressView;

    //Отмечаем изначальный клик на ссылочном элементе, дальше работаем с ним
    public LinkedArticleItem linkedArticle;

    public void onEventMainThread(CallbackEvent event)
    {
        // Diagnostic texts, built but not used
        String callbackDescription = "CallbackEvent, id:" + event.getEventId() + ", errCode:" + event.getErrorCode() + ", errMess:" + event.getErrorDescription();
        String actualCallbackDescription = "actual Callback id:" + requestId;

        // Events for any other request id are ignored, so only the reply to the current request
        // hides the progress view.
        if (event.getEventId() == requestId)
        {
            progressView.stopAnimation();
            progressView.setVisibility(View.GONE);

            // Code 300 stops here after the progress view is hidden, and nothing is opened.
            if (event.getErrorCode() == 300)
            {
                return;
            }

            // An event carrying both articleId and issuer replaces the item noted at the first
            // click; otherwise that earlier item stays in use.
            if (!TextUtils.isEmpty(event.articleId) && !TextUtils.isEmpty(event.issuer))
            {
                linkedArticle = new LinkedArticleItem();
                linkedArticle.setIssuer(event.issuer);
                linkedArticle.setId(event.articleId);
            }

            // Codes other than 200 and 2 count as a failed request, so an article already stored
            // locally is tried before opening the link.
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

                    // The stored copy is used only when body, id, url, issuer and title are all
                    // present, since these fill the extras of the started screen.
                    if (
                            ((article != null) && (article.getBody() != null)) &&
                                    !article.getBody().isEmpty() &&
                                    !TextUtils.isEmpty(article.getId()) &&
                                    !TextUtils.isEmpty(article.getUrl()) &&
                                    !TextUtils.isEmpty(article.getIssuer()) &&
                                    !TextUtils.isEmpty(article.getTitle())
                            )
                    {
                        StarterActivityBuilder starterActivityBuilder = new StarterActivityBuilder(ArticleActivity3.class);
                        starterActivityBuilder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        starterActivityBuilder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        starterActivityBuilder.addStringExtra("ArticleId", article.getId());
                        starterActivityBuilder.addStringExtra("Url", article.getUrl());
                        // publishedAt is passed as a string.
                        starterActivityBuilder.addStringExtra("PublishedAt", String.valueOf(article.getPublishedAt()));
                        starterActivityBuilder.addStringExtra("Issuer", article.getIssuer());
                        starterActivityBuilder.addStringExtra("Title", article.getTitle());
                        starterActivityBuilder.addBooleanExtra("isArticleLoaded", true);
                        StarterActivity starterActivity = starterActivityBuilder.build();
                        // The start is posted to the main handler instead of being run directly.
                        ReaderApp.getInstance().getMainHandler().post(starterActivity);
                    } else
                    {
                        openLinkedArticle(linkedArticle.getLinkedArticleId(), linkedArticle.getLinkedArticleIssuer(), linkedArticle.getUrl());
                    }
                } else if (linkedArticle != null &&
                        !TextUtils.isEmpty(linkedArticle.getLinkedArticleId()) &&
                        !TextUtils.isEmpty(linkedArticle.getLinkedArticleIssuer()))
                {
                    openLinkedArticle(linkedArticle.getLinkedArticleId(), linkedArticle.getLinkedArticleIssuer(), linkedArticle.getUrl());
                }
            } else if (linkedArticle != null
                    && !TextUtils.isEmpty(linkedArticle.getLinkedArticleId())
                    && !TextUtils.isEmpty(linkedArticle.getLinkedArticleIssuer())
                    && !TextUtils.isEmpty(linkedArticle.getUrl())
                    && !RemoteConfigHelper.isSupportedUrl(this, linkedArticle.getUrl()))
            {
                openLinkedArticle(linkedArticle.getLinkedArticleId(), linkedArticle.getLinkedArticleIssuer(), linkedArticle.getUrl());
            }
        }
    }
}
