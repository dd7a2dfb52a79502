package aux;

/**
 * One ad event, as AdEventListener2 receives it.
 */
public class AdEvent {
}
