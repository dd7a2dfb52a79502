/*
 * Adds no members of its own; everything comes from Scoped.
 */
package aux;

public interface ScopeAware extends Scoped {
}
