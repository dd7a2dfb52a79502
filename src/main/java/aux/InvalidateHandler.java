/*
 * Delivers messages on the main thread to a weakly held MediaGifDrawable: code -1 calls
 * invalidateSelf, and any other code is passed to onFrame on each of the drawable's listeners.
 */
package aux;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class InvalidateHandler extends Handler {
    public final WeakReference<MediaGifDrawable> drawableRef;

    public InvalidateHandler(MediaGifDrawable drawable) {
        super(Looper.getMainLooper());
        this.drawableRef = new WeakReference<>(drawable);
    }

    @Override
    public void handleMessage(Message message) {
        // Once the drawable has been garbage-collected, pending messages are dropped without
        // effect.
        MediaGifDrawable drawable = drawableRef.get();
        if (drawable == null) {
            return;
        }
        // -1 asks for a redraw; any other code is passed on to the listeners
        if (message.what == -1) {
            drawable.invalidateSelf();
            return;
        }
        for (FrameListener l : drawable.listeners) {
            l.onFrame(message.what);
        }
    }
}
