package aux;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an external media item or web link (extra "INTENT_ARG_URL", set by MediaLauncher) in a WebView.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        final String url = getIntent().getStringExtra("INTENT_ARG_URL");
        if (url == null) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }
}
