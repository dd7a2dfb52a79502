// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal 3.x). 3.x is served, but its OneSignalRestClient is
// package-private and has no updateBaseHost, which aux.SyncHostTask calls: only the members the app calls. Nothing is sent
// anywhere; deliverOpened plays a tapped notification; tags and the subscription flag are kept in memory.
package com.onesignal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static final Map<String, String> tags = new HashMap<>();
    public static boolean subscribed = true;
    public static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    public static void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static void deleteTag(String key) {
        tags.remove(key);
    }

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }

    /** Hands an opened notification to the registered handler, as the SDK does when the user taps one. */
    public static void deliverOpened(OSNotificationOpenResult result) {
        openedHandler.notificationOpened(result);
    }

    public static String getUserId() {
        return null;
    }

    public static class Builder {
        public NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder autoPromptLocation(boolean enable) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder disableGmsMissingPrompt(boolean disable) {
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }
}
