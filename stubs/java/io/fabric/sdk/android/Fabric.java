// Stand-in for Fabric, which is not served: only the member the app calls. Fabric is never started here.
package io.fabric.sdk.android;

public class Fabric {
    public static boolean isInitialized() {
        return false;
    }
}
