/*
 * Declares string access keyed by int id, with an existence check.
 */
package aux;

public interface IndexedStrings {
    String lookup(int id);
    boolean hasEntry(int id);
    String getString(int id);
}
