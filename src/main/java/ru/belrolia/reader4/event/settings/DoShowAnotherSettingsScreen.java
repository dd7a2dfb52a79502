/*
 * Event asking for a different settings screen, identified by an int that getTypeScreenSettings
 * returns from mNeedList.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class DoShowAnotherSettingsScreen extends BaseEvent {

    public final int mNeedList;

    public DoShowAnotherSettingsScreen(int needList) {
        mNeedList = needList;
    }

    public int getTypeScreenSettings() {
        return mNeedList;
    }
}
