/*
 * Builds the comments request from the handshake's comments source, fetches it with the app's user
 * agent and parses the body with CommentsOldResponseDeserializer; any failing step ends in null.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.comment.CommentsOldResponse;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

/**
 * Loads an article's comments from the handshake's "comments" source. Runs off the main thread.
 */
public final class CommentsRepository {
    private CommentsRepository() {
    }

    /**
     * The article's first {@code limit} comments (all of them for 0), or null without a comments source or when the request or parse fails.
     */
    public static CommentsOldResponse fetchPopularComments(String issuer, String articleId, int limit) {
        String base;
        // Reads the handshake and its sources together while holding ApiConstants.lock, so no
        // other holder of the lock changes them mid-read.
        synchronized (ApiConstants.lock) {
            base = ApiConstants.handshake == null || ApiConstants.handshake.getSources() == null
                    ? null : ApiConstants.handshake.getSources().getComments();
        }
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        // Fills issuer, id and limit into the source; a limit of 5 gives "5", while 0 or less
        // passes null for limit.
        String url = ApiEngineHelper.getInstance().getPreparedUrl(base, new String[]{"issuer", "id", "limit"},
                new String[]{issuer, articleId, limit > 0 ? String.valueOf(limit) : null});
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String userAgent = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance()));
        RequestResult result = NetworkWrapper.getNetworkResult(url, userAgent, null);
        // A missing result, or a response code that NetworkHelper doesn't count as successful,
        // yields null.
        if (result == null || !NetworkHelper.isSuccessful(result.responseCode)) {
            return null;
        }
        try {
            // A Gson with the deserializer is built on each call; malformed JSON yields null
            // instead of throwing.
            return new GsonBuilder().registerTypeAdapter(CommentsOldResponse.class, new CommentsOldResponseDeserializer())
                    .create().fromJson(result.result, CommentsOldResponse.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
