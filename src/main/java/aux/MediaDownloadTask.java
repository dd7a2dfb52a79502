/*
 * Streams a URL through the shared OkHttp client into a cache file named from the URL's hash. In
 * the result step it calls the callback's onLoaded with the file path, or onError with the stored
 * message.
 */
package aux;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import ru.belrolia.reader4.util.network.NetworkWrapper;

/**
 * Downloads a media file (a GIF of the article body) into the cache folder and hands its path to
 * the callback, or the error message when the download fails.
 */
public class MediaDownloadTask extends ExecutorTask<String, Void, String> {

    public final File cacheDir;
    public final ViewHolderCallback callback;
    public final String url;
    /**
     * Written by doInBackground and read in onPostExecute; it is set whenever the result is null.
     */
    public String error;

    public MediaDownloadTask(Context context, ViewHolderCallback callback, String url) {
        this.cacheDir = context.getCacheDir();
        this.callback = callback;
        this.url = url;
    }

    @Override
    protected String doInBackground(String... params) {
        // The same URL always maps to the same file name, so a repeat download overwrites the
        // earlier copy; a hash of 255, for example, gives media_ff.
        File file = new File(cacheDir, "media_" + Integer.toHexString(url.hashCode()));
        // Makes sure sClient exists before it is used on the next line.
        NetworkWrapper.initOkHttpClient();
        try (Response response = NetworkWrapper.sClient.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx answer stores "HTTP" plus its code, such as "HTTP 404", and writes no
            // file.
            if (!response.isSuccessful()) {
                error = "HTTP " + response.code();
                return null;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            error = String.valueOf(e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            callback.onLoaded(path);
        } else {
            callback.onError(error);
        }
    }
}
