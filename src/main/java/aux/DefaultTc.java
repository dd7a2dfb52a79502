/*
 * Declares a holder type that adds nothing to AbstractHolder's inherited members.
 */
package aux;

public class DefaultTc extends AbstractHolder {
    
}
