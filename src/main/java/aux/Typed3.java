/*
 * Contract for objects that report their type as a string.
 */
package aux;

public interface Typed3 {
    String getType();
}
