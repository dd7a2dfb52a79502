/*
 * Declares a marker type that adds no members to Annotated.
 */
package aux;

public interface Gate2 extends Annotated {

}
