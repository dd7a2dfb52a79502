/*
 * An event with no fields; its type alone is the message.
 */
package ru.belrolia.reader4.event.like_dislike;

import ru.belrolia.reader4.event.BaseEvent;

public class LikeDislikeOperationStartedEvent extends BaseEvent {
}
