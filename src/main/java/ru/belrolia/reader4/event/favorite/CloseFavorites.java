package ru.belrolia.reader4.event.favorite;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * The favourites bar's back arrow: the favourites screen finishes.
 */
public class CloseFavorites extends BaseEvent {
}
