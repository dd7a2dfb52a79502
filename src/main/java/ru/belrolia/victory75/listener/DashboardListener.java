/*
 * Routes dashboard clicks to a screen: the clicked view's tag carries the item model, its type
 * picks the about or news screen, and the launch is posted to the app handler.
 */
package ru.belrolia.victory75.listener;

import android.content.Intent;
import android.view.View;

import aux.StarterActivity;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.victory75.R;
import ru.belrolia.victory75.enums.DashboardItemType;
import ru.belrolia.victory75.model.dashboard.DashboardItemModel;
import ru.belrolia.victory75.ui.activity.AboutActivity;
import ru.belrolia.victory75.ui.activity.NewsActivity;

public final class DashboardListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // A null view, or a tag that is missing or not an item model, makes the click do nothing.
        Object tag = v != null ? v.getTag(R.id.dashboard_item_tag) : null;

        if (tag instanceof DashboardItemModel) {
            DashboardItemModel model = (DashboardItemModel) tag;

            if (model.getType() == DashboardItemType.LOCAL) {
                final StarterActivity.StarterActivityBuilder builder = new StarterActivity.StarterActivityBuilder(AboutActivity.class);
                builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                final StarterActivity starterActivity = builder.build();
                // Handler.post queues the launch, so it runs later from the handler's queue, not
                // inside this call.
                ReaderApp.getInstance().getMainHandler().post(starterActivity);
            } else {
                // Every type other than LOCAL lands here, so a new type would open the news screen
                // with its title and id.
                final StarterActivity.StarterActivityBuilder builder = new StarterActivity.StarterActivityBuilder(NewsActivity.class);
                builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                builder.putStringExtra("FeedTitle", model.getTitle());
                builder.putStringExtra("FeedId", model.getId());
                final StarterActivity starterActivity = builder.build();
                ReaderApp.getInstance().getMainHandler().post(starterActivity);
            }
        }
    }

}
