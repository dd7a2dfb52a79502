/*
 * Marker interface adding no members beyond those inherited from ProtoMessage.
 */
package aux;

public interface PollSource extends ProtoMessage {

}
