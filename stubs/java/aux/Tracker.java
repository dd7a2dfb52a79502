// Stand-in for a myTarget SDK internal (not served): sends ad stat pings; the stand-in sends nothing.
package aux;

import android.content.Context;

import java.util.List;

public final class Tracker {
    public static void track(List<? extends KeyValue> stats, Context context) {
    }
}
