/*
 * Lets callers reach an Activity and launch intents awaiting results.
 */
package aux;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    Activity getActivity();
    void startActivityForResult(Intent intent, int requestCode);
}
