package aux;

/** Marker super-interface of TypeOwner. */
public interface Marker3 {
}
