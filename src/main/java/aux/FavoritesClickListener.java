/*
 * On a click, schedules a launch of SettingsActivity through the app's main handler and reports a
 * "Favorites" screen view to analytics.
 */
package aux;

import android.content.Intent;
import android.view.View;

import ru.belrolia.reader4.ReaderApp;

public class FavoritesClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) {
        StarterActivity.StarterActivityBuilder activityBuilder = new StarterActivity.StarterActivityBuilder(SettingsActivity.class);
        activityBuilder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityBuilder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        StarterActivity starter_builder = activityBuilder.build();
        // postDelayed takes a Runnable, so the built starter runs on the main handler about 100 ms
        // later, after onClick has returned.
        ReaderApp.getInstance().getMainHandler().postDelayed(starter_builder, 100L);
        Analytics.Builder builder = new Analytics.Builder();
        builder.setScreen("Favorites");

        Analytics report = builder.build();
        // This report is sent right away, before the delayed launch runs.
        AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "ScreenView", report);

    }
}
