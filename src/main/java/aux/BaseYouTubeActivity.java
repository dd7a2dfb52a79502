package aux;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Base of the YouTube player screen: the activity that hears when its player view is initialized.
 */
public abstract class BaseYouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /** The player view this activity initializes. */
    public abstract YouTubePlayer.Provider getProvider();
}
