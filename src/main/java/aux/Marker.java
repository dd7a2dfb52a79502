/*
 * Makes an implementing type an Element without adding members.
 */
package aux;

public interface Marker extends Element {
}
