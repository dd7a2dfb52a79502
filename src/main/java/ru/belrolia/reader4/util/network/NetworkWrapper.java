/*
 * Runs blocking HTTP requests through one shared OkHttpClient and packs the status, message and
 * body into a RequestResult. Each request method is synchronized, creates the client lazily
 * through initOkHttpClient, and turns off caching. Each one sends a User-Agent that WebUtil
 * sanitizes once; the value is then reused from sVerifiedUserAgent. getNetworkResult does a
 * conditional GET, getArticlesResult a plain GET, and getPostResult a POST with an empty body. In
 * the last two, a failed call drops the shared client so the next request builds a fresh one.
 */
package ru.belrolia.reader4.util.network;

import android.text.TextUtils;

import aux.CrashReporter;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkWrapper {
    public static final String TAG = "NetworkWrapper";

    /**
     * Null until the first initOkHttpClient call, and set back to null after a transport failure
     * in getArticlesResult or getPostResult.
     */
    public static OkHttpClient sClient;
    /**
     * Once this is non-empty, later userAgent arguments are ignored. If sanitizing yields an empty
     * string, it is derived again on the next call.
     */
    public static String sVerifiedUserAgent;


    /**
     * Fills result and lastModified only for a 2xx response. An exception leaves every field not
     * yet assigned untouched.
     */
    public static synchronized RequestResult getNetworkResult(String url, String userAgent, String lastModified) {

        RequestResult res = new RequestResult();

        initOkHttpClient();

        Request.Builder builder = new Request.Builder();

        // noCache forces revalidation with the server, and noStore keeps the response out of any
        // cache.
        builder.cacheControl(new CacheControl.Builder().noCache().noStore().build());

        if (TextUtils.isEmpty(sVerifiedUserAgent)) {
            sVerifiedUserAgent = WebUtil.getCheckedUserAgentValue(userAgent);
        }
        builder.addHeader("User-Agent", sVerifiedUserAgent);

        builder.url(url);

        // Lets the server answer 304 for unchanged content. Since 304 is outside 200–299, result
        // stays unset in that case.
        if (!TextUtils.isEmpty(lastModified)) {
            builder.addHeader("If-Modified-Since", lastModified);
        }

        Request request = builder.build();

        try {
            Response response = sClient.newCall(request).execute();
            res.message = response.message();
            res.responseCode = response.code();
            // string() reads the whole body and closes it. The non-2xx branch closes the response
            // itself so the connection is released.
            if (response.isSuccessful()) {
                res.result = response.body().string();
                res.lastModified = response.header("Last-Modified");
            } else {
                response.close();
            }
        } catch (Exception e) {
            //do nothing
        }

        return res;
    }

    public static synchronized RequestResult getArticlesResult(String url, String userAgent) {

        RequestResult res = new RequestResult();

        // An empty url or userAgent returns the untouched RequestResult without any network call.
        if (TextUtils.isEmpty(url)) {
            return res;
        }

        if (TextUtils.isEmpty(userAgent)) {
            return res;
        }

        initOkHttpClient();

        Request.Builder builder = new Request.Builder();

        builder.cacheControl(new CacheControl.Builder().noCache().noStore().build());

        if (TextUtils.isEmpty(sVerifiedUserAgent)) {
            sVerifiedUserAgent = WebUtil.getCheckedUserAgentValue(userAgent);
        }
        builder.addHeader("User-Agent", sVerifiedUserAgent);

        try {
            // builder.url throws on a malformed URL, such as one without an http or https scheme.
            // The error is reported and no request is sent.
            builder.url(url);
        } catch (Exception e) {
            CrashReporter.report(e);
            return res;
        }

        Request request = builder.build();

        try {
            Response response = sClient.newCall(request).execute();
            res.message = response.message();
            res.responseCode = response.code();
            if (response.isSuccessful()) {
                res.result = response.body().string();
            } else {
                response.close();
            }
        } catch (Exception e) {
            // Dropping the client makes the next initOkHttpClient build a new one. The value -1
            // marks a transport failure, as opposed to any HTTP status.
            sClient = null;
            res.responseCode = -1;
        }

        return res;
    }

    public static synchronized RequestResult getPostResult(String url, String userAgent) {

        RequestResult res = new RequestResult();

        if (TextUtils.isEmpty(url)) {
            return res;
        }

        if (TextUtils.isEmpty(userAgent)) {
            return res;
        }

        initOkHttpClient();

        // OkHttp needs a body for POST, so an empty byte array supplies one, matched by an
        // explicit Content-Length of 0.
        final RequestBody EMPTY_BODY = RequestBody.create(null, new byte[0]);

        Request.Builder builder = new Request.Builder();

        builder.cacheControl(new CacheControl.Builder().noCache().noStore().build());
        builder.method("POST", EMPTY_BODY);

        builder.header("Content-Length", "0");

        if (TextUtils.isEmpty(sVerifiedUserAgent)) {
            sVerifiedUserAgent = WebUtil.getCheckedUserAgentValue(userAgent);
        }
        builder.addHeader("User-Agent", sVerifiedUserAgent);

        try {
            builder.url(url);
        } catch (Exception e) {
            CrashReporter.report(e);
            return res;
        }

        Request request = builder.build();

        try {
            Response response = sClient.newCall(request).execute();
            res.message = response.message();
            res.responseCode = response.code();
            if (response.isSuccessful()) {
                res.result = response.body().string();
            } else {
                response.close();
            }
        } catch (Exception e) {
            sClient = null;
            res.responseCode = -1;
        }

        return res;
    }


    /**
     * Not synchronized itself, but called from the synchronized request methods. Timeouts are
     * connect 5 s, write 45 s and read 35 s, and redirects are followed, including switches
     * between http and https.
     */
    public static void initOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(5000, TimeUnit.MILLISECONDS).writeTimeout(45000, TimeUnit.MILLISECONDS).readTimeout(35000, TimeUnit.MILLISECONDS)
                    .followRedirects(true).followSslRedirects(true)
                    .build();
        }
    }



}
