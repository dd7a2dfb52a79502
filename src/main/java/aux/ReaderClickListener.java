/*
 * On click, builds a starter for the second settings screen with new-task and clear-top flags, and
 * posts it to the app's main handler.
 */
package aux;

import android.content.Intent;
import android.view.View;

import ru.belrolia.reader4.ReaderApp;

public class ReaderClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        StarterActivity.StarterActivityBuilder builder = new StarterActivity.StarterActivityBuilder(SettingsActivity2.class);
        builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        StarterActivity activity = builder.build();
        // The starter runs as a Runnable on that handler 100 ms later, not inside the click
        // itself.
        ReaderApp.getInstance().getMainHandler().postDelayed(activity, 100L);
    }

}
