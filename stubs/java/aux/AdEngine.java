// Stand-in for a myTarget SDK internal (not served): an ad engine and the callbacks it reports to.
package aux;

import android.content.Context;

public class AdEngine {
    public interface Listener {
        void pause();

        void onLoad();

        void onNoAd(String reason);

        void onHide();

        void trackStat(String keyword, PageSettings pageSettings, Context context);

        void trackStats(float areaStart, float areaEnd, PageSettings pageSettings, Context context);
    }
}
