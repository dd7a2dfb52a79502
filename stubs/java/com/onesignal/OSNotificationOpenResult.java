// Stand-in for OneSignal's OSNotificationOpenResult, part of the OneSignal stand-in (see OneSignal.java for why the
// served 3.x can't be used): the fields the app reads.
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
