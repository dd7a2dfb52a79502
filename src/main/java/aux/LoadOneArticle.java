/*
 * Loads one article on a background thread and reports the outcome through the supplied
 * CallbackEvent. When only a URL is given, it first asks the article-id service to turn that URL
 * into an id and issuer, retrying failed calls. It then fills the article endpoint with issuer and
 * id, fetches the body, and passes it to ApiEngineHelper.updateArticle. Each return path posts the
 * event once, with updateArticle's code or 300 on failure.
 */
package aux;

import android.text.TextUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.CallbackEvent;
import ru.belrolia.reader4.util.geo.HttpService;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

public final class LoadOneArticle extends Thread {
    /**
     * Public and non-final, so it can be changed at runtime. The loop below makes MAX_RETRIES + 1
     * attempts: with 3, i takes the values 1 to 4.
     */
    public static int MAX_RETRIES = 3;
    public final String mArticleId;
    public final String mIssuer;
    public final String mUrl;
    public final CallbackEvent mCallbackEvent;

    static {
        new Companion();
    }

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Only the id, issuer, URL and callback are kept. An empty id and issuer with a non-empty URL
     * selects the URL-resolving branch in run.
     */
    public LoadOneArticle(String pArticleId, String pIssuer, String pUrl, boolean pIsFromCache, CallbackEvent pCallbackEvent) {
        this.mArticleId = pArticleId;
        this.mIssuer = pIssuer;
        this.mUrl = pUrl;
        this.mCallbackEvent = pCallbackEvent;
    }

    @Override
    public void run() {
        super.run();
        int answerResultCore;
        String resolvedId = null;
        String resolvedIssuer = null;
        // Only a URL is known: resolve the article id and issuer from it first
        if (TextUtils.isEmpty(this.mArticleId) && TextUtils.isEmpty(this.mIssuer) && !TextUtils.isEmpty(this.mUrl)) {
            // An empty endpoint means the URL cannot be resolved, so the URL is opened instead and
            // error 300 is posted.
            String apiKey = ApiConstants.getSourceUrl(160);
            String[] strArr = new String[]{"url"};
            String[] strArr2 = new String[]{this.mUrl};
            if (TextUtils.isEmpty(apiKey)) {
                openWebViewAndSendErr();
                return;
            }
            ApiEngineHelper dutyHelperToken = ApiEngineHelper.dutyHelperToken();
            String preparedUrl = dutyHelperToken.getPreparedUrl(apiKey, strArr, strArr2);
            if (TextUtils.isEmpty(preparedUrl)) {
                openWebViewAndSendErr();
                return;
            }
            AnswerArticleId answerArticleId = null;
            int i = 0;
            while (i <= MAX_RETRIES) {
                i++;
                HttpService service = HttpService.Companion.getInstance(null, null);
                Call<AnswerArticleId> articleIssuerId = service.getArticleIssuerId(preparedUrl);
                Response<AnswerArticleId> execute;
                try {
                    execute = articleIssuerId.execute();
                } catch (IOException e) {
                    e.printStackTrace();
                    execute = null;
                }
                if (execute != null && execute.isSuccessful()) {
                    answerArticleId = execute.body();
                    break;
                } else if (execute != null && execute.code() == 404) {
                    openWebViewAndSendErr();
                    return;
                }
            }
            // Still null when every attempt failed or the successful body was null.
            if (answerArticleId == null) {
                openWebViewAndSendErr();
                return;
            }
            // Throwable is caught so that a missing article object in the answer also falls back
            // to opening the URL.
            try {
                resolvedId = answerArticleId.getArticle().getId();
                resolvedIssuer = answerArticleId.getArticle().getIssuer();
            } catch (Throwable th) {
                openWebViewAndSendErr();
                return;
            }
        }
        String userAgent = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.dutyHelperToken().getUserAgent(ReaderApp.getInstance()));
        String apiKey = ApiConstants.getSourceUrl(40);
        if (TextUtils.isEmpty(apiKey)) {
            this.mCallbackEvent.setErrorCode(300);
            this.mCallbackEvent.post();
            return;
        }
        String articleId;
        String issuer;
        // If neither given nor resolved, an empty article id or issuer ends the run with error 300 and sends no request.
        if (!TextUtils.isEmpty(this.mArticleId)) {
            articleId = this.mArticleId;
        } else if (TextUtils.isEmpty(resolvedId)) {
            this.mCallbackEvent.setErrorCode(300);
            this.mCallbackEvent.post();
            return;
        } else {
            articleId = resolvedId;
        }
        if (!TextUtils.isEmpty(this.mIssuer)) {
            issuer = this.mIssuer;
        } else if (TextUtils.isEmpty(resolvedIssuer)) {
            this.mCallbackEvent.setErrorCode(300);
            this.mCallbackEvent.post();
            return;
        } else {
            issuer = resolvedIssuer;
        }
        ApiEngineHelper dutyHelperToken2 = ApiEngineHelper.dutyHelperToken();
        // Keys and values are paired by position: issuer goes with "issuer" and articleId with
        // "id".
        String preparedUrl = dutyHelperToken2.getPreparedUrl(apiKey, new String[]{"issuer", "id"}, new String[]{issuer, articleId});
        if (TextUtils.isEmpty(preparedUrl)) {
            this.mCallbackEvent.setErrorCode(300);
            this.mCallbackEvent.post();
            return;
        }
        new StringBuilder().append("prepared url:").append(preparedUrl).toString();
        RequestResult articlesResult = NetworkWrapper.getArticlesResult(preparedUrl, userAgent);
        // A non-success HTTP code never reaches updateArticle and is reported as error 300 through
        // the -1 marker.
        if (NetworkHelper.isSuccessful(articlesResult.responseCode)) {
            answerResultCore = ApiEngineHelper.dutyHelperToken().updateArticle(ReaderApp.getInstance(), issuer, articleId, this.mUrl, articlesResult.result);
        } else {
            answerResultCore = -1;
        }
        // A -1 returned by updateArticle also becomes 300. Any other value is passed to the
        // listener unchanged as its error code.
        if (answerResultCore != -1) {
            this.mCallbackEvent.setErrorCode(answerResultCore);
        } else {
            this.mCallbackEvent.setErrorCode(300);
        }
        this.mCallbackEvent.post();
    }

    /**
     * Hands mUrl to ShareUtils.openUrl before posting 300, so a listener gets the error after the
     * URL has been passed on.
     */
    public final void openWebViewAndSendErr() {
        ShareUtils.openUrl(ReaderApp.getInstance(), this.mUrl);
        this.mCallbackEvent.setErrorCode(300);
        this.mCallbackEvent.post();
    }
}
