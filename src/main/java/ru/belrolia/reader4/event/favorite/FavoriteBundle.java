package ru.belrolia.reader4.event.favorite;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.event.BaseEvent;

/**
 * The favourite articles: a screen makes an empty one, ApiEngineHelper.loadFavoriteArticles(Full)
 * fills it and posts it back. Equality stays identity, so a screen knows its own request.
 */
public class FavoriteBundle extends BaseEvent {

    public final ArrayList<IArticle> mList = new ArrayList<>();

    public ArrayList<IArticle> getList() {
        return mList;
    }
}
