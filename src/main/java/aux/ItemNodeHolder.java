/*
 * Invocable and countable holder exposing a resulting ItemNode.
 */
package aux;

public interface ItemNodeHolder extends Invocable, Countable {
  ItemNode getResult();
}
