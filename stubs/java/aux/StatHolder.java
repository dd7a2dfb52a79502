// Stand-in for a myTarget SDK internal (not served): the stats of an ad banner, by type.
package aux;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class StatHolder {
    public final ArrayList<KeyValue> stats = new ArrayList<>();
    public final Set<ProgressStat> progressStats = new HashSet<>();

    public ArrayList<KeyValue> getKeyValue(String type) {
        ArrayList<KeyValue> found = new ArrayList<>();
        for (KeyValue stat : stats) {
            if (stat.type.equals(type)) found.add(stat);
        }
        return found;
    }

    public ArrayList<KeyValue> withEvent(String type) {
        return getKeyValue(type);
    }

    public Set<ProgressStat> getProgressStats() {
        return progressStats;
    }
}
