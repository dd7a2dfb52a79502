package ru.belrolia.reader4.event.favorite;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * The snack bar's undo action: the favourite pending removal is put back.
 */
public class RestoreActionFavoriteSnackBar extends BaseEvent {
}
