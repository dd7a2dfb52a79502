/*
 * Base for bus events, letting each be posted at once, posted sticky, or posted after a delay on
 * the handler from ReaderApp.getMainHandler(). Each method first cancels any delayed post still
 * pending on its runner field before posting or scheduling anew, so at most one delayed post per
 * field is queued.
 */
package ru.belrolia.reader4.event;

import aux.EventBusHolder;
import aux.EventPoster;

import ru.belrolia.reader4.ReaderApp;

public abstract class BaseEvent {
    /**
     * Shared by every BaseEvent subclass and instance, so postDelayedOnce on any event cancels the
     * pending s_runner of any other event, and only the latest such call fires.
     */
    public static EventPoster s_runner;
    public EventPoster runner;

    public void post() {
        if (runner != null) {
            ReaderApp.getInstance().getMainHandler().removeCallbacks(runner);
            runner = null;
        }
        EventBusHolder.getDefault().post(this);
    }

    /**
     * Calling this twice before the delay ends cancels the first, so a delay of 500 followed by a
     * delay of 300 fires once, 300 after the second call.
     */
    public void postDelayed(long delay) {
        if (runner != null) {
            ReaderApp.getInstance().getMainHandler().removeCallbacks(runner);
            runner = null;
        }

        runner = new EventPoster(this);
        ReaderApp.getInstance().getMainHandler().postDelayed(runner, delay);
    }

    /**
     * Uses only the static s_runner and leaves runner untouched, so post() on this event does not
     * cancel a delay started here.
     */
    public void postDelayedOnce(long delay) {
        if (s_runner != null) {
            ReaderApp.getInstance().getMainHandler().removeCallbacks(s_runner);
            s_runner = null;
        }

        s_runner = new EventPoster(this);
        ReaderApp.getInstance().getMainHandler().postDelayed(s_runner, delay);
    }

    public void postSticky() {
        if (runner != null) {
            ReaderApp.getInstance().getMainHandler().removeCallbacks(runner);
            runner = null;
        }
        EventBusHolder.getDefault().postSticky(this);
    }

}
