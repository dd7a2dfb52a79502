package ru.belrolia.victory75.observer;

import android.os.Build;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import aux.Intrinsics;
import aux.Metadata;
import androidx.lifecycle.Observer;

import ru.belrolia.victory75.model.about.IAboutModel;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B'\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0004\u0012\u0006\u0010\u0006\u001a\u00020\u0004\u0012\b\u0010\u0007\u001a\u0004\u0018\u00010\b\u00a2\u0006\u0002\u0010\tJ\u0012\u0010\n\u001a\u00020\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\u0002H\u0016R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\r"},
        d2 = {"Lru/belrolia/victory75/observer/AboutObserver;", "Landroidx/lifecycle/Observer;", "Lru/belrolia/victory75/model/about/IAboutModel;", "versionView", "Landroid/widget/TextView;", "clientId", "privacyPolicy", "webView", "Landroid/webkit/WebView;", "(Landroid/widget/TextView;Landroid/widget/TextView;Landroid/widget/TextView;Landroid/webkit/WebView;)V", "onChanged", "", "t", "reader_victory75Release"}
)
public final class AboutObserver implements Observer<IAboutModel> {
    public final TextView versionView;
    public final TextView clientId;
    public final TextView privacyPolicy;
    public final WebView webView;

    @Override
    public void onChanged(IAboutModel t) {
        if (t != null) {
            this.versionView.setText(t.getVersionData());
            this.clientId.setText(t.getClientIdData());
            if (t.getPrivacyPolicy() == null) {
                this.privacyPolicy.setVisibility(8);
            } else {
                this.privacyPolicy.setVisibility(0);
                if (Build.VERSION.SDK_INT >= 24) {
                    this.privacyPolicy.setText(Html.fromHtml(t.getPrivacyPolicy(), 63));
                } else {
                    this.privacyPolicy.setText(Html.fromHtml(t.getPrivacyPolicy()));
                }
            }
            String webData = t.getHtmlData();
            if (webData != null) {
                String mimeType = "text/html";
                String encoding = "UTF-8";
                if (this.webView != null && this.webView.isAttachedToWindow()) {
                    this.webView.loadDataWithBaseURL(null, webData, mimeType, encoding, null);
                }
            }
        }

    }

    public AboutObserver(TextView versionView, TextView clientId, TextView privacyPolicy, WebView webView) {
        super();
        Intrinsics.ʾˆˆˆʾ(versionView, "versionView");
        Intrinsics.ʾˆˆˆʾ(clientId, "clientId");
        Intrinsics.ʾˆˆˆʾ(privacyPolicy, "privacyPolicy");
        this.versionView = versionView;
        this.clientId = clientId;
        this.privacyPolicy = privacyPolicy;
        this.webView = webView;
    }
}
