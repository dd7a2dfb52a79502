/*
 * Empty marker interface; implementing types gain no methods or required behavior.
 */
package aux;

public interface EventHandler {
}
