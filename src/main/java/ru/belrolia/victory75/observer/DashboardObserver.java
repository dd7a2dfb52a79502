package ru.belrolia.victory75.observer;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import aux.Metadata;
import androidx.lifecycle.Observer;

import java.util.List;

import ru.belrolia.victory75.adapter.DashboardAdapter;
import ru.belrolia.victory75.model.dashboard.IDashboardModel;

@Metadata(d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00030\u00020\u0001B\u0015\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0018\u0010\r\u001a\u00020\u000e2\u000e\u0010\u000f\u001a\n\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u0002H\u0016R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u0010"}, d2 = {"Lru/belrolia/victory75/observer/DashboardObserver;", "Landroidx/lifecycle/Observer;", "", "Lru/belrolia/victory75/model/dashboard/IDashboardModel;", "dashboardAdapter", "Lru/belrolia/victory75/adapter/DashboardAdapter;", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "(Lru/belrolia/victory75/adapter/DashboardAdapter;Landroidx/recyclerview/widget/RecyclerView;)V", "getDashboardAdapter", "()Lru/belrolia/victory75/adapter/DashboardAdapter;", "getRecyclerView", "()Landroidx/recyclerview/widget/RecyclerView;", "onChanged", "", "t", "reader_victory75Release"}, mv = {1, 1, 16})
public final class DashboardObserver implements Observer<List<? extends IDashboardModel>> {
    public final DashboardAdapter dashboardAdapter;
    public final RecyclerView recyclerView;

    public DashboardObserver(DashboardAdapter dashboardAdapter, RecyclerView recyclerView) {
        this.dashboardAdapter = dashboardAdapter;
        this.recyclerView = recyclerView;
    }

    public final DashboardAdapter getDashboardAdapter() {
        return this.dashboardAdapter;
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public void onChanged(List<? extends IDashboardModel> t) {
        if (t != null) {
            // Fade the list in only when it is shown for the first time
            if (this.dashboardAdapter.getItems().isEmpty()) {
                this.recyclerView.setAlpha(0.0f);
                ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(this.recyclerView, View.ALPHA, new float[]{0.0f, 1.0f});
                alphaAnimation.setInterpolator(new AccelerateInterpolator());
                alphaAnimation.setDuration(500);
                alphaAnimation.start();
            }
            this.dashboardAdapter.setDashboardItems(t);
            this.dashboardAdapter.notifyDataSetChanged();
        }
    }
}
