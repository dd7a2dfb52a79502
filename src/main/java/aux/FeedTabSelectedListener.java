/*
 * Turns tab selections into a SelectedNewsTab event posted with a delay of 100. The event carries
 * the feed id when the tab's tag is a Feed with a non-empty id, and the tab position otherwise.
 * Unselecting or reselecting a tab does nothing.
 */
package aux;

import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;

import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.feed.SelectedNewsTab;

public class FeedTabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        String msg = "onTabSelected:" + tab.getPosition() + " , title:" + tab.getText();
        Object tag = tab.getTag();
        if (tag != null && tag instanceof Feed) {
            Feed feed = (Feed) tag;
            // A Feed tag with an empty id falls through to the position-based event below.
            if (!TextUtils.isEmpty(feed.getId())) {
                new SelectedNewsTab(feed.getId()).postDelayed(100);
                return;
            }
        }

        new SelectedNewsTab(tab.getPosition()).postDelayed(100);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
