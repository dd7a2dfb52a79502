package aux;

/** The bounds of a BoundedProjection. */
public interface Bounds {
}
