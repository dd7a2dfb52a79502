package ru.belrolia.reader4.event.feed;

import ru.belrolia.reader4.event.BaseEvent;

/** Asks the main screen to show the news root fragment. */
public class ShowNewsRootFragment extends BaseEvent {
}
