/*
 * On click, schedules a search screen launch through an activity builder and reports a Search
 * screen view to analytics.
 */
package aux;

import android.content.Intent;
import android.view.View;

import ru.belrolia.reader4.ReaderApp;

public class SearchClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        final StarterActivity.StarterActivityBuilder activityBuilder = new StarterActivity.StarterActivityBuilder(SearchActivity.class);
        activityBuilder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityBuilder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The launch is deferred by 100 ms through the app's main handler rather than started
        // inside the click callback.
        ReaderApp.getInstance().getMainHandler().postDelayed(activityBuilder.build(), 100L);
        final Analytics.Builder reportBuilder = new Analytics.Builder();
        reportBuilder.setScreen("Search");
        final Analytics reportParams = reportBuilder.build();
        AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "ScreenView", reportParams);
    }
}
