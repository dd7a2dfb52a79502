/*
 * Sends the user's stored feedback text to a server as a URL-encoded form POST, with app, device
 * and SDK details attached, then announces the outcome. doInBackground reads the text from
 * SettingsStore and builds a body that starts with a VALVE value read by reflection and a version
 * summary. It posts only when the network is up and FeedStore reports a handshake. It then ends by
 * posting a DoFeedbackSent event that carries whether the server answered 200.
 */
package ru.belrolia.reader4.asynctask;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import aux.ExecutorTask;
import aux.SettingsStore;
import aux.SdkVersionReporter;
import aux.FeedStore;
import aux.CrashReporter;

import com.onesignal.OneSignal;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.settings.DoFeedbackSent;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.WebUtil;

public class FeedbackTask extends ExecutorTask<Void, Void, Void> {
    @Override
    public Void doInBackground(Void... params) {
        boolean success = false;

        // Versions are collected first so that buildSummary below has them to report.
        if (!SdkVersionReporter.hasAllVersions()) {
            SdkVersionReporter.collectVersions();
        }

        String txt = SettingsStore.getFeedbackText();
        if (!TextUtils.isEmpty(txt)) {
            String valve;
            try {
                // Reads the static field VALVE of ru.AppState through reflection; if the class or
                // field is missing, the exception message stands in for the value and the
                // exception is reported.
                Class<?> cl = Class.forName("ru.AppState");
                Field v = cl.getDeclaredField("VALVE");
                valve = (String) v.get(null);
                if (TextUtils.isEmpty(valve)) {
                    valve = "is empty";
                }
            } catch (Exception e) {
                valve = e.getMessage();
                CrashReporter.report(e);
            }
            // bodyEnc stays null if encoding fails; the stored text is then cleared, and the body
            // parameter is appended as the literal text null.
            String bodyEnc = null;
            try {
                String bodyText = "Valve:" + valve + "\n" +
                        "Versions:\n" + SdkVersionReporter.buildSummary() + "\n\n" + txt;
                // Form encoding turns spaces into '+' and the newlines into %0A, which matches the
                // Content-Type sent below.
                bodyEnc = URLEncoder.encode(bodyText, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                SettingsStore.setFeedbackText("");
            }
            // Without network or handshake nothing is sent: the text stays stored and success
            // stays false.
            if (NetworkHelper.isInternetAvailable() && FeedStore.hasHandshake()) {
                if (!SdkVersionReporter.hasAllVersions()) {
                    SdkVersionReporter.collectVersions();

                }
                // The version name is used as returned, and stays "Unknown" if the package lookup
                // fails.
                String aversion = "Unknown";
                try {
                    PackageManager pm = ReaderApp.getInstance().getPackageManager();
                    PackageInfo pi = pm.getPackageInfo(ReaderApp.getInstance().getPackageName(), 0);
                    aversion = pi.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                }
                String bversion = "Unknown";
                try {
                    // The integer versionCode is sent as its decimal string, for example 42
                    // becomes "42".
                    bversion = URLEncoder.encode(String.valueOf(ReaderApp.getInstance().getPackageManager().getPackageInfo(ReaderApp.getInstance().getPackageName(), 0).versionCode), "UTF-8");
                } catch (PackageManager.NameNotFoundException | UnsupportedEncodingException e) {
                    // Nothing to do
                }

                String app = "Unknown";

                try {
                    app = URLEncoder.encode("rian", "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    CrashReporter.report(e);
                }

                String osver = "Unknown";

                String brand = "Unknown";

                if (!TextUtils.isEmpty(Build.BRAND)) {
                    try {
                        brand = URLEncoder.encode(Build.BRAND, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // Nothing to do
                    }
                }

                String model = "Unknown";
                if (!TextUtils.isEmpty(Build.MODEL)) {
                    try {
                        model = URLEncoder.encode(Build.MODEL, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // Nothing to do
                    }
                }

                // If encoding fails, sdk falls back to osver, which is always "Unknown".
                String sdk;
                try {
                    sdk = URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT), "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    sdk = osver;
                }
                String e = SettingsStore.getFeedbackEmail();
                if (!TextUtils.isEmpty(e)) {
                    try {
                        e = URLEncoder.encode(e, "UTF-8");
                    } catch (UnsupportedEncodingException e1) {
                        // Nothing to do
                    }
                }
                // A null or empty id is appended as is; a null reference is written as the text
                // null.
                String oneSignalId = OneSignal.getUserId();
                if (!TextUtils.isEmpty(oneSignalId)) {
                    try {
                        oneSignalId = URLEncoder.encode(oneSignalId, "UTF-8");
                    } catch (UnsupportedEncodingException e1) {
                        oneSignalId = null;
                    }
                }

                String deviceId = ApiEngineHelper.dutyHelper().getUserId(ReaderApp.getInstance());
                if (!TextUtils.isEmpty(deviceId)) {
                    try {
                        deviceId = URLEncoder.encode(deviceId, "UTF-8");
                    } catch (UnsupportedEncodingException e1) {
                        deviceId = null;
                    }
                }

                // Parameters are joined in a fixed order; 300 is only the builder's starting
                // capacity.
                StringBuilder sb = new StringBuilder(300);
                sb
                        .append("app=").append(app)
                        .append("&aversion=").append(aversion)
                        .append("&bversion=").append(bversion)
                        .append("&osname=").append("android")
                        .append("&osversion=").append(sdk);
                if (e != null) {
                    sb.append("&email=").append(e);
                }
                sb
                        .append("&brand=").append(brand)
                        .append("&model=").append(model)
                        .append("&body=").append(bodyEnc)
                        .append("&installation_id=").append(deviceId)
                        .append("&one_signal_id=").append(oneSignalId);
                String urlParameters = sb.toString();
                try {
                    // Content-Length is taken from this byte array, so it matches exactly what is
                    // written.
                    byte[] postData = urlParameters.getBytes(Charset.forName("UTF-8"));
                    int postDataLength = postData.length;
                    String request = FeedStore.getEndpoint(110);
                    URL url = new URL(request);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    try {
                    urlConnection.setDoOutput(true);
                    // Redirects are not followed, so a 3xx answer is not treated as success and
                    // goes to the crash report.
                    urlConnection.setInstanceFollowRedirects(false);
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    urlConnection.setRequestProperty("Charset", "UTF-8");
                    urlConnection.setRequestProperty("User-Agent", WebUtil.getCheckedUserAgentValue(ApiEngineHelper.dutyHelper().getUserAgent(ReaderApp.getInstance())));
                    urlConnection.setRequestProperty("Content-Length", Integer.toString(postDataLength));
                    urlConnection.setUseCaches(false);

                    // The body is written and the stream closed before getResponseCode, which then
                    // reads the server's answer.
                    DataOutputStream writeStream = new DataOutputStream(urlConnection.getOutputStream());
                    try {
                        writeStream.write(postData);
                    } finally {
                        writeStream.close();
                    }

                    // Only status 200 counts as success; any other code is reported together with
                    // the feedback text.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        success = true;
                    } else {
                        CrashReporter.report(new FeedbackException("Respose code:" + urlConnection.getResponseCode() + ",отзыв :" + txt));
                    }
                    // The text is cleared whatever the status code, so the next run finds nothing
                    // to send. This line is skipped only if an exception is thrown earlier.
                    SettingsStore.setFeedbackText(null);
                    ApiEngineHelper.dutyHelper().commitStringDutyValues();
                    } finally {
                        // The finally block disconnects even when writing or reading the response
                        // throws.
                        urlConnection.disconnect();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }
        // This event is posted on every normal return, including when nothing was sent.
        new DoFeedbackSent(success).post();
        return null;
    }
    /**
     * An unchecked wrapper that carries the status code and feedback text to CrashReporter; as a
     * non-static inner class it needs an enclosing FeedbackTask instance.
     */
    public class FeedbackException extends RuntimeException {
        public FeedbackException(String message) {
            super(message);
        }
    }
}
