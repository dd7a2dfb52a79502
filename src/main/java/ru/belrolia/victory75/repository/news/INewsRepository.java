package ru.belrolia.victory75.repository.news;

import aux.Metadata;

@Metadata(d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J \u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH&\u00a8\u0006\n", d2 = {"Lru/belrolia/victory75/repository/news/INewsRepository;", "", "getNewsModels", "", "feedId", "", "isNextPage", "", "callback", "Lru/belrolia/victory75/repository/news/ICallbackNewsRepository;", "reader_victory75Release"}, mv = {1, 1, 16})
public abstract interface INewsRepository {
    
    public abstract void getNewsModels(java.lang.String feedId, boolean isNextPage,
    ru.belrolia.victory75.repository.news.ICallbackNewsRepository callback);
}
