/*
 * Sends exceptions to Crashlytics through one synchronized method, ignoring null and skipping
 * reporting until Fabric is initialized; the two alias methods delegate to it.
 */
package aux;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class CrashReporter {

    public static synchronized void recordException(Throwable throwable) {
        if (throwable == null) return;
        if(Fabric.isInitialized()) Crashlytics.logException(throwable);
    }

    // Callers report under these names too.
    public static void report(Throwable throwable) {
        recordException(throwable);
    }

    public static void logException(Throwable throwable) {
        recordException(throwable);
    }
}
