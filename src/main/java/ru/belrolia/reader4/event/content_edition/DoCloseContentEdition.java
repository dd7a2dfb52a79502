package ru.belrolia.reader4.event.content_edition;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * Posted when the edition picker closes; the splash screen then loads the content again.
 */
public class DoCloseContentEdition extends BaseEvent {
}
