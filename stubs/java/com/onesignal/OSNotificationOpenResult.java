// Stand-in for OneSignal's OSNotificationOpenResult (the SDK is not served): the fields the app reads.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();

    public static class OSNotification {
        public OSNotificationPayload payload = new OSNotificationPayload();
    }

    public static class OSNotificationPayload {
        public String title;
        public String body;
        public JSONObject additionalData;
    }
}
