/*
 * Subtype of ProtoMessage that adds no members of its own.
 */
package aux;

public interface ProtoMessageRef extends ProtoMessage {

}
