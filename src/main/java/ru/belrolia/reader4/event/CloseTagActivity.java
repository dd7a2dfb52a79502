/*
 * An event carrying no data; its type alone is the message.
 */
package ru.belrolia.reader4.event;

public class CloseTagActivity extends BaseEvent {
}
