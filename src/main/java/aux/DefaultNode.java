/*
 * Concrete node type that adds no members to what BaseNode provides.
 */
package aux;

public class DefaultNode extends BaseNode
{

}
