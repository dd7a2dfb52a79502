/*
 * Declares an object whose content can be reloaded on demand through refresh.
 */
package aux;

public interface Refreshable {

    void refresh();

}
