/* Stand-in for the YouTube Android Player API's YouTubePlayer (com.google.android.youtube.player), which no Maven repository serves. */
package com.google.android.youtube.player;

/** A player handed out on initialization; only the members the app calls. */
public interface YouTubePlayer {
    void release();

    void addFullscreenControlFlag(int flag);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void loadVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }
}
