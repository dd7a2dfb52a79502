/*
 * Marker interface that adds no members to the ProtoMessage contract.
 */
package aux;

public interface Element extends ProtoMessage {
}
