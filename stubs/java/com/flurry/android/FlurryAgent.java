// Stand-in for the Flurry analytics SDK, which is not served: only the member the app calls. Events are kept in
// memory (name -> parameters, the last one of a name wins) instead of being sent.
package com.flurry.android;

import java.util.HashMap;
import java.util.Map;

public class FlurryAgent {
    public static final Map<String, Map<String, String>> events = new HashMap<>();

    public static void logEvent(String eventId, Map<String, String> parameters) {
        events.put(eventId, parameters);
    }
}
