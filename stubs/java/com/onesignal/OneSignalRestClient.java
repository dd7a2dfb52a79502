// Stand-in for OneSignal's REST client (OneSignal 3.x is served, but there this class is package-private and has no
// updateBaseHost, which aux.SyncHostTask calls): the app only points it at another base host.
package com.onesignal;

public class OneSignalRestClient {
    public static String baseHost;

    public static void updateBaseHost(String host) {
        baseHost = host;
    }
}
