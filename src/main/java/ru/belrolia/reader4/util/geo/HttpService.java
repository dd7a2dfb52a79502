package ru.belrolia.reader4.util.geo;

import aux.AnswerArticleId;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The Retrofit service that resolves an article's id and issuer from a prepared URL.
 */
public interface HttpService {
    @GET
    Call<AnswerArticleId> getArticleIssuerId(@Url String url);

    final class Companion {
        private static HttpService instance;

        /**
         * One service for the app; the base URL only matters for relative paths (default: a local placeholder).
         */
        public static synchronized HttpService getInstance(String baseUrl, Object unused) {
            if (instance == null) {
                instance = new Retrofit.Builder()
                        .baseUrl(baseUrl != null ? baseUrl : "http://localhost/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(HttpService.class);
            }
            return instance;
        }
    }
}
