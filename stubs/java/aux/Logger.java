// Stand-in for a myTarget SDK internal (not served): the ad engine's debug log.
package aux;

import android.util.Log;

public final class Logger {
    public static void log(String message) {
        Log.d("MyTarget", message);
    }
}
