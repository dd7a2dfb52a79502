/*
 * Declares a single reset method, with no arguments or result, for implementers to provide.
 */
package aux;

public interface Resettable {
    void reset();
}
