/*
 * Builds an ExoPlayer MediaSource for a banner video. The BannerItem overload uses the stream URL
 * when it is present and the fallback URL otherwise, then hands the parsed Uri to the Uri
 * overload, which picks HLS or progressive loading from the URI's inferred content type.
 */
package aux;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class MediaSourceBuilder {

    public static MediaSource createMediaSource(BannerItem portraitVideo,
            Context context) {
        String streamUrl = portraitVideo.getStreamUrl();
        // Only a null stream URL switches to the fallback; an empty string is still parsed and
        // used.
        if (streamUrl != null) {
            return createMediaSource(Uri.parse(streamUrl), context);
        }
        return createMediaSource(Uri.parse(portraitVideo.getFallbackUrl()), context);
    }


    public static MediaSource createMediaSource(Uri uri, Context context) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, "myTarget"));
        // A path ending in .m3u8 infers as TYPE_HLS; every other type, DASH included, goes to the
        // progressive branch.
        if (Util.inferContentType(uri) == C.TYPE_HLS) {
            DefaultHlsDataSourceFactory hlsDataSourceFactory =
                    new DefaultHlsDataSourceFactory(dataSourceFactory);
            return new HlsMediaSource.Factory(hlsDataSourceFactory)
                    .createMediaSource(uri);

        }
        else {
            return new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri);
        }

    }

}
