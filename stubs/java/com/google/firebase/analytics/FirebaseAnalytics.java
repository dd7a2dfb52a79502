// Stand-in for Firebase Analytics, which is not served: only the members the app calls. Events are kept in memory
// (name -> parameters, the last one of a name wins) instead of being sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAnalytics {
    public static final Map<String, Bundle> events = new HashMap<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        events.put(name, params);
    }
}
