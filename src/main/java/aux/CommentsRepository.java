package aux;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import ru.belrolia.reader4.data.comment.CommentsOldResponse;
import ru.belrolia.reader4.data.hs.Handshake;
import ru.belrolia.reader4.util.network.NetworkWrapper;

/**
 * Reads an article's popular comments from the handshake's comments source
 * (GET {comments}/popular?issuer=&id=&limit=). Blocking: call it off the main thread.
 */
public final class CommentsRepository {

    private CommentsRepository() {
    }

    /** Null when there is no comments source or the request or its parsing fails. */
    public static CommentsOldResponse fetchPopularComments(String issuer, String articleId, int limit) {
        Handshake handshake = ApiConstants.handshake;
        String base = handshake == null || handshake.getSources() == null ? null : handshake.getSources().getComments();
        HttpUrl baseUrl = base == null ? null : HttpUrl.parse(base);
        if (baseUrl == null) {
            return null;
        }
        HttpUrl url = baseUrl.newBuilder().addPathSegment("popular")
                .addQueryParameter("issuer", issuer)
                .addQueryParameter("id", articleId)
                .addQueryParameter("limit", String.valueOf(limit))
                .build();
        NetworkWrapper.initOkHttpClient();
        try (Response response = NetworkWrapper.sClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(CommentsOldResponse.class, new CommentsOldResponseDeserializer())
                    .create();
            return gson.fromJson(response.body().string(), CommentsOldResponse.class);
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }
}
