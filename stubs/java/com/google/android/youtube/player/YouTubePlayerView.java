/* Stand-in for the YouTube Android Player API's YouTubePlayerView (com.google.android.youtube.player), which no Maven repository serves. */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The player's view. Without the YouTube app's player service there is no player, so initialization never succeeds. */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
    }
}
