/*
 * A single enum instance pairs audio start and stop analytics events. A start event is sent at
 * most once until a stop call rearms it. The stop event carries a label that buckets how far
 * playback got, and is named radio or media from the flag stored at start.
 */
package ru.belrolia.reader4.analytics;

import aux.AnalyticsHelper;
import aux.Analytics;

import com.google.android.exoplayer2.ExoPlayer;

import ru.belrolia.reader4.ReaderApp;

public enum AnalyticsPlayerModule {
    INSTANCE;

    public boolean didStopEventSend = false;
    public boolean didStartEventSend = false;
    public boolean isRadio = false;

    AnalyticsPlayerModule() {

    }
    /**
     * Calls repeated before a stop are ignored, so isRadio keeps its first value.
     */
    public void sendStartEvent(boolean isRadio) {
        if (!didStartEventSend) {
            this.isRadio = isRadio;
            // Rearms the stop event for this session.
            didStopEventSend = false;
            Analytics.Builder builder = new Analytics.Builder();
            AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), isRadio ? "RadioStart" : "MediaAudioStart", builder.build());
            didStartEventSend = true;
        }
    }

    public void sendStopEvent(ExoPlayer player) {
        // A null player sends nothing, but the start is still rearmed below.
        if (!didStopEventSend && player != null) {
            String label = "30min";
            long positionMillis = player.getCurrentPosition();
            // The bounds are inclusive: exactly 60000 ms gives "1min" and 250000 ms gives "5min".
            // Anything past 600000 ms keeps the default "30min".
            if (60000L >= positionMillis) {
                label = "1min";
            } else {
                if (180000L >= positionMillis) {
                    label =  "3min";
                } else if (300000L >= positionMillis) {
                    label = "5min";
                } else if (600000L >= positionMillis) {
                    label = "10min";
                }
            }

            Analytics.Builder builder = new Analytics.Builder();
            builder.setLabelAlt(label);
            AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), isRadio ? "RadioStop" : "MediaAudioStop", builder.build());
            didStopEventSend = true;
        }
        // Runs even when no stop event was sent, so the next start can always fire.
        didStartEventSend = false;
    }
}
