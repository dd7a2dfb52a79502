package aux;

import ru.belrolia.reader4.util.network.NetworkHelper;

/**
 * Checks the connection off the main thread and hands the answer to the callback on the main thread.
 */
public class InternetChecker extends ExecutorTask<Void, Void, Boolean> {

    public interface Callback {
        void onResult(Boolean result);
    }

    public final Callback callback;

    public InternetChecker(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        return NetworkHelper.isInternetAvailable();
    }

    @Override
    public void onPostExecute(Boolean result) {
        callback.onResult(result);
    }
}
