/*
 * Declares an empty interface, so implementing types gain no methods from it.
 */
package aux;

public interface Keyed {
    
}
