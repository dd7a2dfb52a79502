// Stand-in for a myTarget SDK internal (not served): sends no stats, only remembers the tracked view.
package aux;

import android.view.View;

import java.util.List;

public class StatTracker {
    public View trackedView;

    public static StatTracker create(List<?> stats) {
        return new StatTracker();
    }

    public void trackView(View view, int row) {
        trackedView = view;
    }

    public void untrackView(View view) {
        trackedView = null;
    }
}
