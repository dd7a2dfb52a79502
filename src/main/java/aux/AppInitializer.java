package aux;

import ru.belrolia.reader4.util.network.NetworkWrapper;

/**
 * The last step of the app's start-up: builds the shared HTTP client before the first screen asks for data.
 */
public final class AppInitializer {
    public static final AppInitializer INSTANCE = new AppInitializer();

    public void start() {
        NetworkWrapper.initOkHttpClient();
    }
}
