package ru.belrolia.victory75.observer;

import aux.Intrinsics;
import aux.Metadata;
import androidx.lifecycle.Observer;

import ru.belrolia.victory75.model.general.LoadingState;
import ru.belrolia.victory75.ui.view.planes.PlanesView;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0%\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0002*\u0001\t\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0012\u0010\u000b\u001a\u00020\f2\b\u0010\r\u001a\u0004\u0018\u00010\u0002H\u0016R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007R\u0010\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\n\u00a8\u0006\u000e"},
        d2 = {"Lru/belrolia/victory75/observer/DashboardLoadingStateObserver;", "Landroidx/lifecycle/Observer;", "Lru/belrolia/victory75/model/general/LoadingState;", "progressView", "Lru/belrolia/victory75/ui/view/planes/PlanesView;", "(Lru/belrolia/victory75/ui/view/planes/PlanesView;)V", "getProgressView", "()Lru/belrolia/victory75/ui/view/planes/PlanesView;", "runnable", "ru/belrolia/victory75/observer/DashboardLoadingStateObserver$runnable$1", "Lru/belrolia/victory75/observer/DashboardLoadingStateObserver$runnable$1;", "onChanged", "", "t", "reader_victory75Release"}
)
public final class DashboardLoadingStateObserver implements Observer<LoadingState> {
    public final Runnable runnable;
    public final PlanesView progressView;

    @Override
    public void onChanged(LoadingState t) {
        if (t != null) {
            String message = "loadingState:" + t;
            if (Intrinsics.areEqual(t, LoadingState.Companion.getLOADING())) {
                this.runnable.run();
            } else if (Intrinsics.areEqual(t, LoadingState.Companion.getLOADED())) {
                this.progressView.showUpdateButton();
            } else {
                this.progressView.hideAll();
            }
        }

    }

    public final PlanesView getProgressView() {
        return this.progressView;
    }

    public DashboardLoadingStateObserver(PlanesView progressView) {
        super();
        Intrinsics.ʾˆˆˆʾ(progressView, "progressView");
        this.progressView = progressView;
        this.runnable = new Runnable() {
            @Override
            public void run() {
                DashboardLoadingStateObserver.this.getProgressView().showProgress();
            }
        };
    }
}
