package aux;

/**
 * Result of a holder's media download: the local file path, or an error message.
 */
public interface ViewHolderCallback {
    void onLoaded(String path);

    void onError(String error);
}
