/*
 * Carries the list position of a favorite that is being moved to pending removal.
 */
package ru.belrolia.reader4.event.favorite;

import ru.belrolia.reader4.event.BaseEvent;

public class FavoriteToPendingRemoval extends BaseEvent {
    public final int mPosition;

    public FavoriteToPendingRemoval(int position) {
        this.mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }
}
