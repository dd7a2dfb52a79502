// Stand-in for the Flurry analytics SDK, which is not served: only the member the app calls. Events are dropped.
package com.flurry.android;

import java.util.Map;

public class FlurryAgent {
    public static void logEvent(String eventId, Map<String, String> parameters) {
    }
}
