package aux;

/** An ad event handed to AdEventListener2. */
public interface AdEvent {
}
