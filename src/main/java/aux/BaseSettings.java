package aux;

/**
 * The base of the ad SDK's page settings (PageSettings); it adds nothing.
 */
public abstract class BaseSettings {
}
