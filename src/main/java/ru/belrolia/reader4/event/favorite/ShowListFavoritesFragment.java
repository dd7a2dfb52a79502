package ru.belrolia.reader4.event.favorite;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * Posted (delayed) on resume: the favourites screen adds its list fragment.
 */
public class ShowListFavoritesFragment extends BaseEvent {
}
