/*
 * Abstract base type adding no members to the EventHandler contract.
 */
package aux;

public abstract class ItemHolder implements EventHandler {}
