/*
 * Immutable event carrying a state int and a title for the settings bar; the constructor takes
 * state before title.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class UpdateSettingsBar extends BaseEvent{

    public final String mTitle;
    public final int mState;

    public UpdateSettingsBar(int state, String title) {
        this.mTitle = title;
        this.mState = state;
    }

    public int getState() {
        return mState;
    }

    public String getTitle() {
        return mTitle;
    }
}
