/*
 * Snapshots app settings from a ConfigSource into final fields, turning blank text values into
 * null so callers need only a null check; the factory and getters add no logic.
 */
package aux;

import android.text.TextUtils;

public class AppConfig {
    public final String appName;
    public final String appId;
    public final String packageName;
    public final ImageData session;

    public AppConfig(ConfigSource source) {
        // TextUtils.isEmpty is true for null and for "", so both give null here, while " " is kept
        // as is.
        if (!TextUtils.isEmpty(source.getAppName())) {
            appName = source.getAppName();
        } else {
            appName = null;
        }

        if (!TextUtils.isEmpty(source.getAppId())) {
            appId = source.getAppId();
        } else {
            appId = null;
        }

        if (!TextUtils.isEmpty(source.getPackageName())) {
            packageName = source.getPackageName();
        } else {
            packageName = null;
        }

        // Session is stored exactly as the source returns it, with no emptiness check.
        session = source.getSession();
    }

    public static AppConfig create(ConfigSource source) {
        return new AppConfig(source);
    }

    public ImageData getSession() {
        return session;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }
}
