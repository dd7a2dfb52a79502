package aux;

/**
 * Listener told when a search opens and when it closes.
 */
public interface SearchCallback {
    
    void onSearchOpened();

    void onSearchClosed();
}
