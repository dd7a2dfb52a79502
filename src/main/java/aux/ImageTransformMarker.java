/*
 * Adds no members to ProtoMessage; it only names a subtype.
 */
package aux;

public interface ImageTransformMarker extends ProtoMessage {

}
