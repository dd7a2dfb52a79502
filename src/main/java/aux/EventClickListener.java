/*
 * Turns each click on a view into a new event of the given class. The event is created through its
 * no-argument constructor and then posted.
 */
package aux;

import android.view.View;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * View.OnClickListener which posts events.
 *
 * @param <T> event class to post.
 */
public class EventClickListener<T extends BaseEvent> implements View.OnClickListener {

    public final Class<T> eventClass;

    public EventClickListener(final Class<T> eventClass) {
        this.eventClass = eventClass;
    }

    @Override
    public void onClick(final View v) {
        T e = null;
        try {
            e = eventClass.newInstance();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }

        // If that construction throws, the stack trace is printed and nothing is posted for this
        // click.
        if (e != null) {
            e.post();
        }
    }
}
