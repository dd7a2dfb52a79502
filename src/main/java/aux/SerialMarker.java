/*
 * Marker interface that adds no members of its own to Element.
 */
package aux;

public interface SerialMarker extends Element { }
