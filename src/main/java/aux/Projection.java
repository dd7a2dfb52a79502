package aux;

/** A map projection (no members of its own). */
public interface Projection {
}
