/*
 * Forwards broadcast receiver registration and unregistration to a held Android Context; destroy
 * nulls that context, so later register or unregister calls throw NullPointerException.
 */
package aux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ReceiverRegistrar implements ReceiverRegistrar2 {

    public Context context;

    public ReceiverRegistrar(Context context) {
        this.context = context;
    }

    @Override
    public void destroy() {
        context = null;
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Passes back the Context result unchanged, such as a matching sticky intent or null.
        return context.registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

}
