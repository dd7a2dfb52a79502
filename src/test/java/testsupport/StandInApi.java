package testsupport;

import aux.ApiConstants;
import stubs.server.NewsApiServer;

/** Starts the stand-in news API on a free port and points the app's handshake at it, with no handshake kept. */
public final class StandInApi {
    private StandInApi() {
    }

    public static NewsApiServer start() throws Exception {
        NewsApiServer server = new NewsApiServer();
        System.setProperty("handshake_url", server.start(0) + "/handshake");
        ApiConstants.handshake();
        return server;
    }
}
