package ru.belrolia.reader4.event;

/**
 * Asks the exit controller to finish the main screen (callFinish) or, when false, to forget a first
 * back press.
 */
public class ExitEvent extends BaseEvent {
    public final boolean callFinish;

    public ExitEvent(boolean callFinish) {
        this.callFinish = callFinish;
    }
}
