/*
 * Event carrying an Incision, fixed at construction, together with an int theme value that stays
 * public and mutable.
 */
package ru.belrolia.reader4.event;

import ru.belrolia.reader4.data.article.body.Incision;

public class IncisionDataExpandEvent extends BaseEvent {

    public final Incision incision;
    public int theme;

    public IncisionDataExpandEvent(Incision incision, int theme) {
        this.incision = incision;
        this.theme = theme;
    }

    public Incision getIncision() {
        return incision;
    }

    public int getTheme() {
        return theme;
    }
}
