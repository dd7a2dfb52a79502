/*
 * Wraps a BaseEvent in a Runnable so its post can be deferred or scheduled.
 */
package aux;

import ru.belrolia.reader4.event.BaseEvent;

public class EventPoster implements Runnable {

    public final BaseEvent event;

    public EventPoster(final BaseEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        event.post();
    }

}
