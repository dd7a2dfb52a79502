package ru.belrolia.reader4.util.network;

public class NetworkHelper {

    /**
     * Always returns true; no connectivity check is made.
     */
    public static synchronized boolean isInternetAvailable() {

        return true;
    }

    /**
     * Validates response in terms of HTTP result code.
     * @param responseCode HTTP result code
     * @return {@code true} response code value is in range 200-299
     */

    public static synchronized boolean isSuccessful(int responseCode) {
        return responseCode >= 200 && responseCode < 300;
    }
}
