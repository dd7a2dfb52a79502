package aux;

import android.text.TextUtils;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader5.data.AriaModel;

/**
 * Sends an opened article's stats model in the background: one GET to the handshake's "now" source with the model as
 * its query. Without a handshake or that source nothing is sent.
 */
public class AriaModelTask extends Thread {
    public final AriaModel model;

    public AriaModelTask(AriaModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        String base;
        synchronized (ApiConstants.lock) {
            base = ApiConstants.handshake == null || ApiConstants.handshake.getSources() == null
                    ? null : ApiConstants.handshake.getSources().getNow();
        }
        if (TextUtils.isEmpty(base)) {
            return;
        }
        String url = base + (base.contains("?") ? "&" : "?") + AnalyticsQueryKt.buildQuery(model);
        NetworkWrapper.getNetworkResult(url, ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance()), null);
    }
}
