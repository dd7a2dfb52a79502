package aux;

import android.os.AsyncTask;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.settings.DoUpdateContentUser;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;

/**
 * Loads the HTML page of a settings content screen (the handshake page under the content id) and hands it to
 * ContentUserView as DoUpdateContentUser; nothing is posted when there is no address or no page.
 */
public class ContentLoadTask extends AsyncTask<Integer, Void, String> {
    @Override
    public String doInBackground(Integer... ids) {
        String url = FeedStore.getPageUrl(ids[0]);
        if (url == null) return null;
        RequestResult result = NetworkWrapper.getNetworkResult(url, ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance()), null);
        return result == null ? null : result.result;
    }

    @Override
    public void onPostExecute(String html) {
        if (html != null) EventBusHolder.getDefault().post(new DoUpdateContentUser(html));
    }
}
