package aux;

import android.app.Application;

import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;

/**
 * The application's base: it sets up the image loader first, since ReaderApp's version migrations
 * (AppCacheCleaner) clear its disk cache right after this runs.
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoaderHelper.getInstance().init(this);
    }
}
