package aux;

import android.content.Context;

/**
 * Tells links to the app's own news site from links elsewhere.
 */
public final class UrlUtils {

    /** A link is external when its host is not the host the app's articles come from. */
    public static boolean isExternalUrl(Context context, String url) {
        return !AndroidUtils.extractHost(url).equalsIgnoreCase(AndroidUtils.extractHost(ApiConstants.getSourceUrl(40)));
    }
}
