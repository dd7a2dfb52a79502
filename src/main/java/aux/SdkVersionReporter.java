/*
 * Reads the version strings of three SDKs through reflection into static fields and publishes them
 * as Crashlytics keys. collectVersions fills the fields, while hasAllVersions and buildSummary
 * only read them, so before the first collectVersions call both see null and report every SDK as
 * missing. Each lookup has its own try, so one absent SDK leaves the others intact.
 */
package aux;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import java.lang.reflect.Method;

public final class SdkVersionReporter {

    /**
     * Each version field is null until collectVersions runs, and null again whenever the class or
     * member cannot be found.
     */
    public static String oneSignalVersion;

    public static String metricaVersion;

    public static String mobileAdsVersion;

    public static synchronized void collectVersions() {
        try {
            Class<?> aClazz = Class.forName("com.yandex.mobile.ads.MobileAds");
            Method aMethod = aClazz.getDeclaredMethod("getLibraryVersion");
            // invoke(null) succeeds only for a static method; otherwise the exception is caught
            // and the field becomes null.
            aMethod.setAccessible(true);
            mobileAdsVersion = (String) aMethod.invoke(null);
        } catch (Exception e) {
            mobileAdsVersion = null;
        }
        try {
            Class<?> aClazz = Class.forName("com.yandex.metrica.YandexMetrica");
            Method aMethod = aClazz.getDeclaredMethod("getLibraryVersion");
            aMethod.setAccessible(true);
            metricaVersion = (String) aMethod.invoke(null);
        } catch (Exception e) {
            metricaVersion = null;
        }
        try {
            Class<?> aClazz = Class.forName("com.onesignal.OneSignal");
            oneSignalVersion = (String) aClazz.getDeclaredField("VERSION").get(null);
        } catch (Exception e) {
            oneSignalVersion = null;
        }
        try {
            // Only probes whether the Twitter SDK is present; the value is not kept
            Class<?> aClazz = Class.forName("com.twitter.sdk.android.BuildConfig");
            aClazz.getDeclaredField("VERSION_NAME");
        } catch (Exception e) {
        }
        // A null or empty version is written as "N/A", so the key is set every time.
        Crashlytics.setString("mobileAds", TextUtils.isEmpty(mobileAdsVersion) ? "N/A" : mobileAdsVersion);
        Crashlytics.setString("metrica", TextUtils.isEmpty(metricaVersion) ? "N/A" : metricaVersion);
        Crashlytics.setString("oneSignal", TextUtils.isEmpty(oneSignalVersion) ? "N/A" : oneSignalVersion);
    }

    public static synchronized boolean hasAllVersions() {
        return !TextUtils.isEmpty(mobileAdsVersion) && !TextUtils.isEmpty(metricaVersion)
                && !TextUtils.isEmpty(oneSignalVersion);
    }

    /**
     * Produces one name:version line per SDK, for example "mobileAds:N/A\n" when that version is
     * missing.
     */
    public static String buildSummary() {
        StringBuilder sb = new StringBuilder();
        sb.append("mobileAds").append(":").append(TextUtils.isEmpty(mobileAdsVersion) ? "N/A" : mobileAdsVersion).append("\n");
        sb.append("metrica").append(":").append(TextUtils.isEmpty(metricaVersion) ? "N/A" : metricaVersion).append("\n");
        sb.append("oneSignal").append(":").append(TextUtils.isEmpty(oneSignalVersion) ? "N/A" : oneSignalVersion).append("\n");
        return sb.toString();
    }
}
