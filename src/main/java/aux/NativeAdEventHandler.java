/*
 * Receives native ad callbacks for opening, closing, leaving the app and messages, and does
 * nothing for any of them.
 */
package aux;

import com.yandex.mobile.ads.nativeads.NativeAdEventListener;

public class NativeAdEventHandler implements NativeAdEventListener {

    @Override
    public void onAdClosed() {}

    @Override
    public void onAdLeftApplication() {}

    @Override
    public void onAdOpened() {}

    public void onMessage(String message) {}
}
