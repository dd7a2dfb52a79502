package aux;

/** Marker for the listener types of this package. */
public interface Listener {
}
