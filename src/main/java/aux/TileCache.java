/*
 * Declares a tile cache type that adds no members beyond ScopeAware.
 */
package aux;

public interface TileCache extends ScopeAware {
}
