/*
 * Marker interface extending BaseContract without adding any members of its own.
 */
package aux;

public interface Lifecycle extends BaseContract {
}
