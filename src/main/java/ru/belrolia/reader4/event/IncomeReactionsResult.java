package ru.belrolia.reader4.event;

import aux.Metadata;
import aux.Preconditions;

import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;

@Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lru/belrolia/reader4/event/IncomeReactionsResult;", "Lru/belrolia/reader4/event/BaseEvent;", "reactionsBodyItem", "Lru/belrolia/reader4/data/article/body/ReactionsBodyItem;", "(Lru/belrolia/reader4/data/article/body/ReactionsBodyItem;)V", "getReactionsBodyItem", "()Lru/belrolia/reader4/data/article/body/ReactionsBodyItem;", "reader_victory75Release"}, mv = {1, 1, 16})
public final class IncomeReactionsResult extends BaseEvent {

    public final ReactionsBodyItem reactionsBodyItem;

    public IncomeReactionsResult(ReactionsBodyItem reactionsBodyItem) {
        super();
        Preconditions.checkParameterIsNotNull(reactionsBodyItem, "reactionsBodyItem");
        this.reactionsBodyItem = reactionsBodyItem;
    }

    public final ReactionsBodyItem getReactionsBodyItem() {
        return reactionsBodyItem;
    }
}
