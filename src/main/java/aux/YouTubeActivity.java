/*
 * Plays one YouTube video full screen, taking its id from the launching intent's YOUTUBE_ID extra
 * and finishing at once if that extra is absent. onCreate strips any query suffix from the id and
 * starts player initialization. The player handed to onInitializationSuccess is kept in a field,
 * loads the id unless restored, and is released in onDestroy.
 */
package aux;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import ru.belrolia.victory75.R;

public class YouTubeActivity extends BaseYouTubeActivity implements YouTubePlayer.OnFullscreenListener {

    public YouTubePlayerView playerView;

    public String videoId;

    public YouTubePlayer player;

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title-feature request has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_youtube);

        if (getIntent() != null && getIntent().getStringExtra("YOUTUBE_ID") != null) {
            videoId = getIntent().getStringExtra("YOUTUBE_ID");
            // drop any query part after the video id
            if (!TextUtils.isEmpty(videoId) && videoId.contains("?")) {
                // Example: "abc123?t=30" splits into "abc123" and "t=30", so videoId becomes
                // "abc123".
                String[] array = videoId.split("\\?");
                if (array.length > 0)
                    videoId = array[0];
            }
        } else {
            finish();
            return;
        }

        playerView = (YouTubePlayerView) findViewById(R.id.youtube_player);

        playerView.initialize(
                "YOUR_YOUTUBE_API_KEY",
                this);


    }

    @Override
    public void onDestroy() {
        // player stays null if initialization never succeeded, and release is then skipped.
        if (player != null)
            player.release();
        super.onDestroy();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        this.player = youTubePlayer;
        youTubePlayer.addFullscreenControlFlag(8);
        youTubePlayer.setOnFullscreenListener(this);
        // A restored player keeps its own playback state, so only a fresh player is told which
        // video to load.
        if (!wasRestored) {
            youTubePlayer.loadVideo(videoId);
        }
    }

    @Override
    public YouTubePlayer.Provider getProvider() {
        return playerView;
    }

    @Override
    public void onFullscreen(boolean b) {

    }
}
