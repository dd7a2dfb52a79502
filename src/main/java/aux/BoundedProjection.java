/*
 * Describes a projection that also exposes its extent through getBounds.
 */
package aux;

public interface BoundedProjection extends Projection {
    Bounds getBounds();
}
