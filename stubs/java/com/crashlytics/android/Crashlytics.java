// Stand-in for Crashlytics (Fabric), which is not served: only the member the app calls. Nothing is reported.
package com.crashlytics.android;

public class Crashlytics {
    public static void logException(Throwable throwable) {
    }
}
