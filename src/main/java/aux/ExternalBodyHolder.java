/*
 * Shows an article body item in a WebView by loading the item's URL. The constructor turns on
 * JavaScript, DOM storage and an app cache, and sends the app's checked user agent. When a page
 * finishes loading, the view is asked to re-measure and redraw so its size follows the content.
 * close detaches the WebView from its parent before clearing and destroying it, so no item should
 * be loaded after close.
 */
package aux;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader4.util.network.WebUtil;
import ru.belrolia.victory75.R;

public class ExternalBodyHolder extends ArticleBodyViewHolder implements Themeable {

    public static final String TAG = "pl0";
    public static String getTag() {
        return TAG;
    }

    /**
     * Assigned once in the constructor and never reset, so it stays non-null after close destroys
     * it.
     */
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public ExternalBodyHolder(View itemView) {
        super(itemView);

        webView = itemView.findViewById(R.id.item_body_external_web_view);
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setAppCacheMaxSize(10 * 1024 * 1024); // 10MB
        settings.setAppCachePath("/data/data/" + ctx.getPackageName() + "/cache");
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The agent string comes from the shared HTTP helper and passes through WebUtil's check
        // before the WebView uses it.
        String agent = ApiEngineHelper.getHttpHelper().getUserAgent(ReaderApp.getInstance());
        settings.setUserAgentString(WebUtil.getCheckedUserAgentValue(agent));

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                getTag();
                String viewInfo = "view:" + view;
                String urlInfo = "url:" + url;
                // Re-measure once the page content is loaded
                webView.requestLayout();
                webView.invalidate();
            }
        });
    }

    @Override
    public void close() {
        if (webView != null) {
            // Detaching first means destroy is not called on a view that is still attached to the
            // layout.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.clearHistory();
            webView.clearFormData();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public void clearTouchListener() {
        if (webView != null) {
            webView.setOnTouchListener(null);
        }
    }

    /**
     * Loads the item's URL as it is, so the item must be non-null.
     */
    public void loadBodyItem(BodyItem item) {
        webView.loadUrl(item.getUrl());
    }

    /**
     * Left empty, so theme changes leave the WebView as it is.
     */
    @Override
    public void setupScheme() {
    }
}
