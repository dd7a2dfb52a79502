package ru.belrolia.reader4.event.feed;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * Asks the shown news page to scroll its list back to the first item.
 */
public class SetNewsToStart extends BaseEvent {
}
