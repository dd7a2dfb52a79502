/*
 * Supplies Universal Image Loader with image streams fetched over HTTP through one OkHttp client
 * per downloader. Requests bypass caching, carry a user agent shared by all instances, and the
 * response body is wrapped with its declared length.
 */
package aux;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.util.network.WebUtil;

/**
 * Okhttp loader, downloads images from the network without using the HTTP cache
 *
 */
public class OkHttpImageDownloader extends BaseImageDownloader {

    public OkHttpClient client;
    public static String userAgent;

    public OkHttpImageDownloader(Context context) {
        super(context);
        // Connects time out after 5 s, reads after 35 s and writes after 45 s; redirects are
        // followed, including switches between HTTP and HTTPS.
        client = new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .writeTimeout(45000, TimeUnit.MILLISECONDS)
                .readTimeout(35000, TimeUnit.MILLISECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .build();
    }

    @Override
    public InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        Request.Builder builder = new Request.Builder();
        // noCache forces revalidation and noStore keeps the response out of any cache, so each
        // image comes fresh from the network.
        builder.cacheControl(new CacheControl.Builder().noCache().noStore().build());
        // The user agent is resolved once and shared by all downloader instances
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance()));
        }
        builder.addHeader("User-Agent", userAgent);
        builder.url(imageUri);
        // Blocks the calling loader thread until the response headers arrive.
        ResponseBody body = client.newCall(builder.build()).execute().body();
        InputStream imageStream = body.byteStream();
        // The long length is narrowed to int because ContentLengthInputStream takes an int.
        int contentLength = (int) body.contentLength();
        return new ContentLengthInputStream(imageStream, contentLength);
    }
}
