/*
 * Callback contract for objects that receive AdEvent notifications through onAdEvent.
 */
package aux;

import java.util.EventListener;

public interface AdEventListener2 extends EventListener {
    public void onAdEvent(AdEvent adEvent);
}
