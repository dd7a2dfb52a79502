package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * A feed was shown or hidden in the settings: the feed lists are rebuilt.
 */
public class DoResetFeedsLists extends BaseEvent {
}
