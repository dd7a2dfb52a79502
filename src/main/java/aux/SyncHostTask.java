/*
 * Runs in the background to make a handshake available, and then reports a status code of 2 if one
 * was obtained or 1 if not. The code tries stored handshake data first and sends a request only as
 * a last resort. The outcome goes to the event given to the constructor, or to a new DoFinish
 * event when none was given.
 */
package aux;

import com.onesignal.OneSignalRestClient;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.BaseStateEvent;
import ru.belrolia.reader4.event.DoFinish;

public class SyncHostTask extends ExecutorTask<Void, Void, Void> {

    public static final String TAG = SyncHostTask.class.getSimpleName();

    public final BaseStateEvent event;

    /**
     * If this is set before execution, the background run calls checkAppVersion first.
     */
    public boolean refreshFirst;

    public void setRefreshFirst(boolean refreshFirst) {
        this.refreshFirst = refreshFirst;
    }

    public SyncHostTask() {
        event = null;
    }

    public SyncHostTask(final BaseStateEvent event) {
        this.event = event;
    }

    @Override
    public void onPostExecute(final Void aVoid) {
        super.onPostExecute(aVoid);
    }

    @Override
    public Void doInBackground(Void... params) {
        final long start = System.currentTimeMillis();

        if (refreshFirst) {
            ReaderApp.getInstance().checkAppVersion();
        }

        // status code: 2 when a handshake is available, 1 otherwise
        int result = 1;

        boolean hasHandshake = FeedStore.hasHandshake();
        // Each fallback runs only when the previous step left no handshake: first a load, then a
        // request.
        if (hasHandshake == false) {
            FeedStore.loadHandshake();
            hasHandshake = FeedStore.hasHandshake();
        }
        if (hasHandshake == false) {
            FeedStore.requestHandshake();
            hasHandshake = FeedStore.hasHandshake();
        }

        if (hasHandshake) {
            result = 2;
        }

        // The base host reaches the REST client whether or not a handshake was obtained.
        OneSignalRestClient.updateBaseHost(FeedStore.getBaseHost(290));
        String msg = "finished in " + (System.currentTimeMillis() - start) + " ms.";
        if (event != null) {
            event.setStatusCode(result);
            event.post();
        } else {
            new DoFinish(result).post();
        }
        return null;
    }
}
