/*
 * Turns popup menu choices into delayed screen launches: each of three known item ids builds a
 * StarterActivity for its target activity and posts it to the app's main handler to run 500 ms
 * later. Every click is reported as handled.
 */
package aux;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.victory75.R;

public class MainMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        final int itemId = item.getItemId();

        if (itemId == R.id.menu_action_settings) {
            final StarterActivity.StarterActivityBuilder builder = new StarterActivity.StarterActivityBuilder(SettingsActivity2.class);
            builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            StarterActivity starter = builder.build();
            // Handler.postDelayed takes a Runnable, so the built starter runs on the main handler
            // after 500 milliseconds rather than at once.
            ReaderApp.getInstance().getMainHandler().postDelayed(starter, 500);
            return true;
        } else if (itemId == R.id.menu_action_favorites) {
            // The favorites item opens SettingsActivity, while the settings item above opens
            // SettingsActivity2.
            final StarterActivity.StarterActivityBuilder builder = new StarterActivity.StarterActivityBuilder(SettingsActivity.class);
            builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            StarterActivity starter = builder.build();
            ReaderApp.getInstance().getMainHandler().postDelayed(starter, 500);
            return true;
        } else if (itemId == R.id.menu_action_search) {
            final StarterActivity.StarterActivityBuilder builder = new StarterActivity.StarterActivityBuilder(SearchActivity.class);
            builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            StarterActivity starter = builder.build();
            ReaderApp.getInstance().getMainHandler().postDelayed(starter, 500);
            return true;
        }


        // Any other item id also returns true, so the click is always treated as consumed.
        return true;
    }
}
