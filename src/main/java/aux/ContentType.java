/*
 * Empty marker interface that declares no methods and adds no behavior.
 */
package aux;

public interface ContentType {
    
}
