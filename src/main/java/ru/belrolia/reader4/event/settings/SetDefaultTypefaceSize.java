package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * The typeface screen's reset item: the text size goes back to 100%.
 */
public class SetDefaultTypefaceSize extends BaseEvent {
}
