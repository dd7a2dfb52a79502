package aux;

/**
 * A body holder that holds resources (web views, players) until the body adapter releases it.
 */
public interface Themeable {
    void close();
}
