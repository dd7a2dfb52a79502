/*
 * Declares an interface with no methods, which types can implement as a marker.
 */
package aux;

public interface Marker4 {
}
