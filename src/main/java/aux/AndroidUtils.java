package aux;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.UUID;

/**
 * Device and app information helpers.
 */
public final class AndroidUtils {

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /** The app's version name, or "" when the package is unknown. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The version name with its version code, e.g. "1.0.3 (5)". */
    public static String getVersionLabel(Context context) {
        try {
            return getVersionName(context) + " (" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            return getVersionName(context);
        }
    }

    /** The host of a URL, or "" when it has none. */
    public static String extractHost(String url) {
        String host = url != null ? Uri.parse(url).getHost() : null;
        return host != null ? host : "";
    }
}
