package ru.belrolia.victory75.repository.about;

import aux.Metadata;

import ru.belrolia.victory75.model.about.IAboutModel;

@Metadata(d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006"}, d2 = {"Lru/belrolia/victory75/repository/about/ICallbackAboutRepository;", "", "onResponse", "", "response", "Lru/belrolia/victory75/model/about/IAboutModel;", "reader_victory75Release"}, mv = {1, 1, 16})
public interface ICallbackAboutRepository {
    void onResponse(IAboutModel response);
}
