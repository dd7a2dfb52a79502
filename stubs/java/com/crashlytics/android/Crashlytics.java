// Stand-in for Crashlytics (Fabric), which is not served: only the members the app calls. Nothing is reported.
package com.crashlytics.android;

public class Crashlytics {
    public static void logException(Throwable throwable) {
    }

    public static void setString(String key, String value) {
    }
}
