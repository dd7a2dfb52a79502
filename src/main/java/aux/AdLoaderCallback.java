/*
 * Relays ad engine events to an AdLoader and, when notifyListener is set, to the listener of the
 * loader's view. A load marks the controller active and visible according to the view's window
 * focus, then starts the loader if the controller is active. A no-ad result deactivates the
 * controller. Stat calls send page-settings entries to Tracker.
 */
package aux;

import android.content.Context;

import com.my.target.ads.MyTargetView;

import java.util.ArrayList;
import java.util.Set;

public final class AdLoaderCallback implements AdEngine.Listener {

    public final AdLoader adLoader;
    /**
     * Gates only the view-listener callbacks; controller updates happen either way.
     */
    public final boolean notifyListener;

    public AdLoaderCallback(AdLoader adLoader, boolean notifyListener) {
        this.adLoader = adLoader;
        this.notifyListener = notifyListener;
    }

    @Override
    public final void pause() {
        adLoader.stop();
    }

    @Override
    public final void onLoad() {
        if (notifyListener) {
            MyTargetView.MyTargetViewListener editListener = AdLoader.getView(adLoader).getListener();
            if (editListener != null) {
                editListener.onLoad(AdLoader.getView(adLoader));
            }
        }
        AdLoader.getController(adLoader).setVisible(AdLoader.getView(adLoader).hasWindowFocus());
        AdLoader.getController(adLoader).setActive(true);
        // The loader starts only if the controller reports active after the update.
        if (AdLoader.getController(adLoader).isActive()) {
            adLoader.start();
        }
    }

    @Override
    public final void onNoAd(String reason) {
        if (notifyListener) {
            MyTargetView.MyTargetViewListener editListener = AdLoader.getView(adLoader).getListener();
            if (editListener != null) {
                editListener.onNoAd(reason, AdLoader.getView(adLoader));
            }
        }
        AdLoader.getController(adLoader).setActive(false);
    }

    @Override
    public final void onHide() {
        adLoader.hide();
    }

    @Override
    public final void trackStat(String keyword, PageSettings pageSettings, Context context) {
        Tracker.track(pageSettings.getStats().getKeyValue(keyword), context);
    }

    @Override
    public final void trackStats(float areaStart, float areaEnd, PageSettings pageSettings, Context context) {
        Set<ProgressStat> stats = pageSettings.getStats().getProgressStats();
        if (!stats.isEmpty()) {
            ArrayList<KeyValue> keyValueList = new ArrayList<>();
            for (ProgressStat stat : stats) {
                // The length of the span covered, not a position.
                float area = areaEnd - areaStart;
                float value = stat.getValue2();
                // without an absolute value, fall back to a percentage of areaEnd
                if (value < 0 && stat.getPvalue() >= 0) {
                    value = areaEnd / 100 * stat.getPvalue();
                }
                // Example: areaStart 2, areaEnd 10 gives area 8; a stat with value2 -1 and pvalue
                // 50 gets 5, which is below 8, so it is tracked. A value of 0 is kept, and a value
                // of 8 or more is dropped.
                if (value >= 0 && value < area) {
                    keyValueList.add(stat);
                }
            }
            Tracker.track(keyValueList, context);
        }
    }

}
