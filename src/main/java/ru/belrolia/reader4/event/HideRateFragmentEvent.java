/*
 * Event with one boolean, showFeedBackFragment, that is set in the constructor and left public so
 * it can also be changed later.
 */
package ru.belrolia.reader4.event;

public class HideRateFragmentEvent extends BaseEvent {

    public boolean showFeedBackFragment;

    public HideRateFragmentEvent(boolean showFeedBackFragment) {
        this.showFeedBackFragment = showFeedBackFragment;
    }

    public boolean isShowFeedBackFragment() {
        return showFeedBackFragment;
    }
}
