package ru.belrolia.reader4.event.search;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * The search bar's back arrow: the search screen returns home.
 */
public class CloseSearch extends BaseEvent {
}
