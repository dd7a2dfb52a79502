/*
 * A bare activity that builds one ExoPlayer MediaItem from the launch intent and plays it on a
 * full-screen SurfaceView. onCreate reads the uri, an optional extension that can force HLS, and
 * the optional DRM extras, then builds, prepares and starts the player. onDestroy releases the
 * player.
 */
package aux;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

/**
 * Plays the video at the intent's data uri (ShareUtils.ExtensionViewRequest) on ExoPlayer. A drm_scheme_uuid extra
 * (with drm_license_url, drm_key_request_properties, drm_multi_session) asks for DRM; "extension" overrides the uri's
 * file extension.
 */
public class PlayerActivity extends Activity {
    public SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri uri = getIntent().getData();
        // Without a data uri there is nothing to play, so the activity closes at once.
        if (uri == null) {
            finish();
            return;
        }
        final SurfaceView surface = new SurfaceView(this);
        setContentView(surface);
        final MediaItem.Builder item = new MediaItem.Builder().setUri(uri);
        final String extension = getIntent().getStringExtra("extension");
        // The extension is checked with a leading dot: "m3u8" becomes ".m3u8", which is HLS, so
        // the item gets the HLS MIME type. Any other extension leaves the content type for the
        // player to infer.
        if (extension != null && Util.inferContentType("." + extension) == C.TYPE_HLS) {
            item.setMimeType(MimeTypes.APPLICATION_M3U8);
        }
        final String drmScheme = getIntent().getStringExtra("drm_scheme_uuid");
        if (drmScheme != null) {
            // DRM fields are set only when a scheme UUID is given; the license URL may still be
            // null and the header map empty.
            item.setDrmUuid(java.util.UUID.fromString(drmScheme)).setDrmLicenseUri(getIntent().getStringExtra("drm_license_url"))
                    .setDrmLicenseRequestHeaders(headers(getIntent().getStringArrayExtra("drm_key_request_properties")))
                    .setDrmMultiSession(getIntent().getBooleanExtra("drm_multi_session", false));
        }
        player = new SimpleExoPlayer.Builder(this).build();
        player.setVideoSurfaceView(surface);
        player.setMediaItem(item.build());
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // Clearing the field after release makes a repeat call do nothing.
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /** The key request properties come as name, value, name, value... */
    private static java.util.Map<String, String> headers(String[] properties) {
        final java.util.Map<String, String> map = new java.util.HashMap<>();
        // A trailing name without a value is dropped, so [a, 1, b] gives {a=1}, and a null array
        // gives an empty map.
        for (int i = 0; properties != null && i + 1 < properties.length; i += 2) {
            map.put(properties[i], properties[i + 1]);
        }
        return map;
    }
}
