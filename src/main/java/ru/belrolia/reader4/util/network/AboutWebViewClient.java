/*
 * Sends link taps in a WebView out to other apps instead of loading them in the view. A mailto
 * link becomes an email-compose intent with the recipient, subject and body parsed from the link.
 * Any other URL goes to ShareUtils.openUrl. Because shouldOverrideUrlLoading always returns true,
 * the WebView itself never navigates to a tapped link.
 */
package ru.belrolia.reader4.util.network;

import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import aux.ShareUtils;

public class AboutWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {

        String msg = "Finished loading URL: "+url;

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String msg = "Error: " + description;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String msg = "Processing webview url ..." + url;
        if (url.startsWith("mailto:")) {
            MailTo mt = MailTo.parse(url);
            String emailAddress[] = {mt.getTo()};
            Intent i = new Intent(Intent.ACTION_SENDTO);
            // The data is a bare "mailto:" so ACTION_SENDTO resolves to email apps. The real
            // address travels in EXTRA_EMAIL as a one-element array.
            i.setData(Uri.parse("mailto:"));
            i.putExtra(Intent.EXTRA_EMAIL, emailAddress);
            i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
            i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
            // Lets startActivity work even when the WebView's context is not an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                view.getContext().startActivity(i);
            } catch (Exception e) {
                //do nothing
            }
        } else {
            ShareUtils.openUrl(view.getContext(), url);
        }

        return true;

    }

}
