/*
 * Event describing an edition chosen in settings: an id, a value and an int name id, all final,
 * plus a mutable loading-state int assigned later through its setter.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class SelectEditionFromSettings extends BaseEvent {

    public final String editionId;
    public final String editionValue;
    public final int nameId;
    /**
     * The constructor does not set this field, so it stays 0 until setStateHsLoading is called.
     */
    public int stateHsLoading;

    public SelectEditionFromSettings(String editionId, String editionValue, int nameId) {
        this.editionId = editionId;
        this.editionValue = editionValue;
        this.nameId = nameId;
    }

    public String getEditionId() {
        return editionId;
    }

    public String getEditionValue() {
        return editionValue;
    }

    public int getNameId() {
        return nameId;
    }

    public int getStateHsLoading() {
        return stateHsLoading;
    }

    public void setStateHsLoading(int newStateHsLoading) {
        this.stateHsLoading = newStateHsLoading;
    }
}
