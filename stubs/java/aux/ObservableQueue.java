// Stand-in for a myTarget SDK internal (not served): an ad request queue. No ad server is asked: load answers at once that nothing was loaded.
package aux;

import android.content.Context;

public class ObservableQueue<T> {
    public final Config<T> config;
    public final BannerCallback callback;
    public QueueFactory.QueueListener listener;

    public ObservableQueue(Config<T> config, BannerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public void setListener(QueueFactory.QueueListener listener) {
        this.listener = listener;
    }

    public void load(Context context) {
        if (listener != null) {
            listener.onLoad(null, "No ad");
        }
    }

    public interface Listener {
    }

    public interface Config<T> {
        boolean isEnabled();

        Deferred<T> getLoader();

        Encoder<T> getEncoder();

        Result getResult();
    }
}
