// Stand-in for a myTarget SDK internal (not served): handles a banner click (opens its URL); the stand-in opens nothing.
package aux;

import android.content.Context;

public final class AdMessenger {
    public static final AdMessenger INSTANCE = new AdMessenger();

    public static AdMessenger getInstance() {
        return INSTANCE;
    }

    public void sendEvent(Event event, Context context) {
    }

    public void sendEvent(Event event, String url, Context context) {
    }
}
