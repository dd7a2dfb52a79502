package ru.belrolia.victory75.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import aux.Intrinsics;
import aux.Metadata;

import ru.belrolia.victory75.adapter.NewsVictoryAdapter;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u000b\u001a\u00020\u00032\u0006\u0010\f\u001a\u00020\u0003H\u0016R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\r"},
        d2 = {"Lru/belrolia/victory75/listener/TabletNewsSpanSizeLookup;", "Landroidx/recyclerview/widget/GridLayoutManager$SpanSizeLookup;", "spanCount", "", "adapter", "Lru/belrolia/victory75/adapter/NewsVictoryAdapter;", "(ILru/belrolia/victory75/adapter/NewsVictoryAdapter;)V", "getAdapter", "()Lru/belrolia/victory75/adapter/NewsVictoryAdapter;", "getSpanCount", "()I", "getSpanSize", "position", "reader_victory75Release"}
)
public final class TabletNewsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;
    public final NewsVictoryAdapter adapter;

    @Override
    public int getSpanSize(int position) {
        int itemViewType = this.adapter.getItemViewType(position);
        switch (itemViewType) {
            case 0:
                return 1;
            case 1:
                return this.spanCount;
            default:
                return -1;
        }
    }

    public final int getSpanCount() {
        return this.spanCount;
    }

    public final NewsVictoryAdapter getAdapter() {
        return this.adapter;
    }

    public TabletNewsSpanSizeLookup(int spanCount, NewsVictoryAdapter adapter) {
        super();
        Intrinsics.ʾˆˆˆʾ(adapter, "adapter");
        this.spanCount = spanCount;
        this.adapter = adapter;
    }
}
