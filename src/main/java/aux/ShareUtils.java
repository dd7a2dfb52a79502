/*
 * Builds and launches Android intents for sharing text, opening links and composing a report mail
 * whose body lists the link, an optional header, the device name, the OS release and the app
 * version. Each launching method catches any exception, passes it to CrashReporter.logException
 * and returns false, so callers learn of success only from the boolean. DrmRequest and its
 * subclass turn stored DRM settings into an intent aimed at PlayerActivity, and the subclass
 * layers a data URI, an extension extra and its own action on top.
 */
package aux;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ShareCompat;

import java.util.UUID;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.victory75.R;

public class ShareUtils {
    /**
     * Returns false without launching when header or link is empty. The two are joined by a blank
     * line and percent-escapes are decoded, so "a%20b" is shared as "a b". Request code 1 lets the
     * host's onActivityResult recognise the return, and true means only that the chooser started.
     */
    public static synchronized boolean shareText(Activity host, final String header, final String link) {
        if (TextUtils.isEmpty(header) || TextUtils.isEmpty(link))
            return false;
        boolean result = false;
        Intent shareAction = new Intent(Intent.ACTION_SEND);
        shareAction.putExtra(Intent.EXTRA_TEXT, Uri.decode(header + "\n\n" + link));
        shareAction.setType("text/plain");
        try {
            host.startActivityForResult(Intent.createChooser(shareAction, host
                    .getResources().getText(R.string.menu_share_through_chooser_text)), 1);
            result = true;
        } catch (Exception ex) {
            CrashReporter.logException(ex);
        }
        return result;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets c be a non-Activity context. If no installed app can handle the
     * link, startActivity throws, and that is logged and reported as false.
     */
    public static synchronized boolean openUrl(Context c, String link) {
        if (TextUtils.isEmpty(link))
            return false;
        boolean ok = false;
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setData(Uri.parse(link));
            c.startActivity(intent);
            ok = true;
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return ok;
    }

    /**
     * The subject is the title followed directly by the link, with no separator. The
     * message/rfc822 type steers the chooser toward mail apps. A failure anywhere, including the
     * resource lookups, yields false.
     */
    public static synchronized boolean sendReportMail(Activity host, final String header, final String link) {
        try {
            Resources res = host.getResources();
            String mailTitle = res.getString(R.string.report_mail_title);
            ShareCompat.IntentBuilder mailBuilder = ShareCompat.IntentBuilder.from(host);
            mailBuilder.setType("message/rfc822");
            mailBuilder.addEmailTo("");
            mailBuilder.setSubject(mailTitle + link);
            mailBuilder.setText((CharSequence) buildReportBody(header, link));
            mailBuilder.setChooserTitle(R.string.chooser_title);
            mailBuilder.startChooser();
            return true;
        } catch (Exception ex) {
            CrashReporter.logException(ex);
        }
        return false;
    }

    /**
     * Reads resources from the application instance rather than an Activity, so it can run without
     * a host. The two leading newlines leave room for the user's own text above the details. The
     * header line is skipped when header is empty.
     */
    public static String buildReportBody(final String header, final String link) {
        ReaderApp app = ReaderApp.getInstance();
        Resources res = app.getResources();
        StringBuilder sb = new StringBuilder();
        sb.append("\n\n");
        sb.append(res.getString(R.string.report_descriptor) + "\nURL: ")
                .append(link).append("\n");
        if (!TextUtils.isEmpty(header)) {
            sb.append("Header: ").append(header).append("\n");
        }
        sb.append(res.getString(R.string.report_mail_device_text) + ":").append(getDeviceName())
                .append("\n")
                .append("Android: ").append(Build.VERSION.RELEASE).append("\n")
                .append(res.getString(R.string.report_app_version_text) + ": ").append(AndroidUtils.getVersionLabel(app));

        return sb.toString();
    }

    /**
     * Avoids naming the maker twice. Model "vendor X1" starts with manufacturer "vendor" and gives
     * "Vendor X1", and model "X1" with the same maker also gives "Vendor X1". The prefix check is
     * case-sensitive.
     */
    public static String getDeviceName() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Null or empty input gives "". Only the first character is raised, so "abc DEF" becomes "Abc
     * DEF", and a string already starting uppercase is returned unchanged.
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which is what
     * startActivity needs for an implicit intent. A nonzero count means a launch can find a
     * target.
     */
    public static boolean canResolve(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Same text as the Activity overload, but started without a result code, so nothing reports
     * back to the caller. A launch failure is logged and gives false.
     */
    public static synchronized boolean shareText(Context host, final String header, final String link) {
        if (TextUtils.isEmpty(header) || TextUtils.isEmpty(link))
            return false;
        boolean result = false;
        Intent shareAction = new Intent(Intent.ACTION_SEND);
        shareAction.putExtra(Intent.EXTRA_TEXT, Uri.decode(header + "\n\n" + link));
        shareAction.setType("text/plain");
        try {
            host.startActivity(Intent.createChooser(shareAction, host
                    .getResources().getText(R.string.menu_share_through_chooser_text)));
            result = true;
        } catch (Exception ex) {
            CrashReporter.logException(ex);
        }
        return result;
    }

    public static abstract class DrmRequest {

        public final UUID uuid;
        public final String licenseUrl;
        public final String[] keyRequestProperties;
        public final boolean multiSession;

        public DrmRequest(String name, UUID uuid, String licenseUrl, String[] keyRequestProperties,
                          boolean multiSession) {
            this.uuid = uuid;
            this.licenseUrl = licenseUrl;
            this.keyRequestProperties = keyRequestProperties;
            this.multiSession = multiSession;
        }

        /**
         * The multi-session flag is always set, but the scheme UUID, license URL and key-request
         * properties are added only when uuid is non-null. An intent without a UUID therefore
         * carries no DRM settings.
         */
        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, PlayerActivity.class);
            intent.putExtra("drm_multi_session", multiSession);
            if (uuid != null) {
                intent.putExtra("drm_scheme_uuid", uuid.toString());
                intent.putExtra("drm_license_url", licenseUrl);
                intent.putExtra("drm_key_request_properties", keyRequestProperties);
            }
            return intent;
        }
    }

    public static final class ExtensionViewRequest extends DrmRequest {
        public final String url;
        public final String extension;

        public ExtensionViewRequest(String name, UUID uuid, String licenseUrl, String[] keyRequestProperties,
                                    boolean multiSession, String url, String extension) {
            super(name, uuid, licenseUrl, keyRequestProperties, multiSession);
            this.url = url;
            this.extension = extension;
        }

        @Override
        public Intent createIntent(Context context) {
            return super.createIntent(context)
                    .setData(Uri.parse(url))
                    .putExtra("extension", extension)
                    .setAction("ru.belrolia.reader.action.VIEW");
        }
    }
}
