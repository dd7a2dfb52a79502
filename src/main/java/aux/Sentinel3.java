/*
 * Exposes one shared, stateless instance through INSTANCE.
 */
package aux;

public final class Sentinel3 {
	public static final Sentinel3 INSTANCE = new Sentinel3();
}
