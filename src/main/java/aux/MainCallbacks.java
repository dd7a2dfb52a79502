package aux;

/** What the main screen's parts may ask of the main activity. */
public interface MainCallbacks {
    void hideToolbar();
}
