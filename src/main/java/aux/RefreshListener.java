/*
 * Reloads the feed named at construction through FeedSelection whenever a swipe-to-refresh fires,
 * doing the load on a new thread.
 */
package aux;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final String name;


    public RefreshListener(String name, int i) {
        this.name = name;
    }

    @Override
    public void onRefresh() {
        // A fresh thread is started for each refresh, so repeated pulls can run loads at the same
        // time.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();

                FeedSelection.getInstance().loadFeed(name, 1);
            }
        };
        thread.start();
    }

}
