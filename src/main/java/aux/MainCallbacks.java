package aux;

/**
 * What the main screen's fragments ask of the activity that hosts them (MainActivity).
 */
public interface MainCallbacks {
    void hideToolbar();
}
