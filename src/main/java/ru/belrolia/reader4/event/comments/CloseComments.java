/*
 * An event with no fields; its type alone is the message.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class CloseComments extends BaseEvent {
}
