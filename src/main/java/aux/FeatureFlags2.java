/*
 * Static flag state in which an unset configured value counts as enabled.
 */
package aux;

public class FeatureFlags2 {
 
    public static boolean enabled = false;
	public static Boolean configuredEnabled = null;

	public static boolean isEnabled()
	{
		// Null means unconfigured, so this is true until setEnabled(false) is called.
		return (configuredEnabled == null || configuredEnabled);
	}

	public static boolean getEnabled() {
		return enabled;
	}
	
	public static boolean isConfigured()
	{
		return (configuredEnabled != null);
	}
	
	public static void setEnabled(boolean value)
	{
		configuredEnabled = value;
	}

}
