/*
 * Declares no members of its own; it only extends ProtoMessage.
 */
package aux;

public interface PosterSource extends ProtoMessage{
}
