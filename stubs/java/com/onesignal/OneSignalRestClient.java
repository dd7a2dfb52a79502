// Stand-in for OneSignal's REST client (the SDK is not served): the app only points it at another base host.
package com.onesignal;

public class OneSignalRestClient {
    public static String baseHost;

    public static void updateBaseHost(String host) {
        baseHost = host;
    }
}
