/*
 * Exposes a shared Sentinel instance, created once at class initialisation.
 */
package aux;

public final class Sentinel
{
	public static final Sentinel INSTANCE = new Sentinel();
}
