package ru.belrolia.victory75.observer;

import android.view.View;

import aux.Intrinsics;
import aux.Metadata;
import androidx.lifecycle.Observer;

import ru.belrolia.victory75.model.general.LoadingState;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0012\u0010\b\u001a\u00020\t2\b\u0010\n\u001a\u0004\u0018\u00010\u0002H\u0016R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\u000b"},
        d2 = {"Lru/belrolia/victory75/observer/ArticleLoadingStateObserver;", "Landroidx/lifecycle/Observer;", "Lru/belrolia/victory75/model/general/LoadingState;", "logoView", "Landroid/view/View;", "(Landroid/view/View;)V", "getLogoView", "()Landroid/view/View;", "onChanged", "", "t", "reader_victory75Release"}
)
public final class ArticleLoadingStateObserver implements Observer<LoadingState> {
    public final View logoView;

    @Override
    public void onChanged(LoadingState t) {
        if (t != null) {
            String message = "onChanged : " + t;
            if (Intrinsics.areEqual(t, LoadingState.Companion.getLOADED())) {
                this.logoView.setVisibility(4);
            } else {
                this.logoView.setVisibility(0);
            }
        }

    }

    public final View getLogoView() {
        return this.logoView;
    }

    public ArticleLoadingStateObserver(View logoView) {
        super();
        Intrinsics.ʾˆˆˆʾ(logoView, "logoView");
        this.logoView = logoView;
    }
}
