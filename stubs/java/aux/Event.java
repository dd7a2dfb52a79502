// Stand-in for a myTarget SDK internal (not served): a banner event with its stats.
package aux;

public class Event {
    public final StatHolder eventData = new StatHolder();

    public StatHolder getEventData() {
        return eventData;
    }
}
