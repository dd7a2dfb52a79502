/*
 * A RelativeLayout that shows HTML in a WebView: each attach inflates the content_user layout into
 * itself, sets font sizes and a theme background, and either starts a ContentLoadTask for the
 * current contentId or hides the WebView. While attached, the view is registered on the
 * EventBusHolder bus, and the HTML from each DoUpdateContentUser event is loaded into the WebView
 * on the main thread. Detaching unregisters the view and destroys the WebView, leaving the field
 * null until the next attach.
 */
package aux;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.event.settings.DoUpdateContentUser;
import ru.belrolia.victory75.R;

public class ContentUserView extends RelativeLayout {

    public WebView webView;
    public boolean firstAttach = true;

    /**
     * Must be set before the view is attached, because it is read only in onAttachedToWindow to
     * decide whether a load task starts.
     */
    public int contentId;

    public ContentUserView(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (firstAttach) {
            firstAttach = false;
        }

        inflate(getContext(), R.layout.content_user, this);

        // The check keeps a repeated attach from registering the same view on the bus a second
        // time.
        if (!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }
        webView = (WebView) findViewById(R.id.content_user_webview);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // Phones get a smaller default font, 14 against 18 elsewhere.
        webSettings.setDefaultFontSize(ScreenUtils.isPhone() ? 14 : 18);

        // Only these content ids have a page to load
        if (contentId == 80 || contentId == 90 || contentId == 170) {
            // Ids other than 80, 90 and 170 take the else branch, so the WebView is hidden instead
            // of waiting for content.
            new ContentLoadTask().execute(contentId);
        } else {
            webView.setVisibility(View.INVISIBLE);
        }

        int themeId = ApiEngineHelper.getPreferences().getIntValue("settings_theme", 0);
        this.setBackgroundColor(ThemeColors.getWhiteGrayColor(getContext(), themeId));
        webView.setBackgroundColor(ThemeColors.getWhiteGrayColor(getContext(), themeId));
    }

    @Override
    public void onDetachedFromWindow() {
        if (EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().unregister(this);
        }

        if (webView != null) {
            // The WebView is taken out of its parent before destroy() so the view tree no longer
            // holds a destroyed view.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) parent.removeView(webView);
            String message = "Destroying WebView: " + webView.toString();

            webView.clearHistory();
            webView.clearFormData();
            webView.removeAllViews();

            webView.destroy();
            // Setting the field to null makes onEventMainThread ignore any event that is delivered
            // after detach.
            webView = null;
        }
        super.onDetachedFromWindow();
    }

    public void onEventMainThread(DoUpdateContentUser event) {
        // A null event, null data or empty string leaves the page as it is.
        if (webView != null && event != null && event.getData() != null && event.getData().length() > 0) {
            webView.loadDataWithBaseURL(null, event.getData(), "text/html", "UTF-8", null);
        }

    }
}
