/*
 * A Retrofit callback for a recommendation request, built either from an article id and URL or
 * from a RelapTitleItem. Neither constructor stores its input, and the response and failure
 * handlers both return without acting.
 */
package ru.belrolia.reader4.relap.model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.belrolia.reader4.data.article.body.RelapTitleItem;

public class RecommendationCallback<T> implements Callback<T> {

    public RecommendationCallback(String pArticleId, String url) {
    }

    public RecommendationCallback(RelapTitleItem pRelapTItem) {

    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
    }
}
