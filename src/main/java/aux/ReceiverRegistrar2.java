/*
 * Abstracts registering a BroadcastReceiver with an IntentFilter, unregistering it again, and a
 * destroy step behind one interface.
 */
package aux;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

public interface ReceiverRegistrar2 {

    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) ;

    public void unregisterReceiver(BroadcastReceiver receiver) ;

    public void destroy();

}
