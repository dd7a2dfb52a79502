package aux;

/** Stand-in for a myTarget SDK internal (not served): a player/ad event kind. */
public interface EventType {
}
