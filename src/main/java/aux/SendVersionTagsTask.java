/*
 * Runs in the background to silence OneSignal logging, read the installed app's version code,
 * replace the push tags with a single version tag, and apply the stored notification setting as
 * the subscription state; exceptions go to the crash reporter.
 */
package aux;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.onesignal.OneSignal;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;

/**
 * This class implements task, which in background delete previous OneSignal tags and create new
 * for current package version.
 */
public final class SendVersionTagsTask extends ExecutorTask<Void, Void, Void> {

  /**
   * The arguments are unused and the result is null.
   */
  @Override
  public Void doInBackground(Void... toSendTags) {
    try {
      OneSignal
          .setLogLevel(OneSignal.LOG_LEVEL.NONE, OneSignal.LOG_LEVEL.NONE);

      long build;
      try {
        // From API 28 getLongVersionCode gives the full 64-bit code; older releases only expose
        // the int versionCode field, widened here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          Application application = ReaderApp.getInstance();
          PackageManager packageManager = application.getPackageManager();
          PackageInfo packageInfo = packageManager
              .getPackageInfo(ReaderApp.getInstance().getPackageName(), 0);
          build = packageInfo.getLongVersionCode();
        } else {
          build = (long) ReaderApp.getInstance().getPackageManager()
              .getPackageInfo(ReaderApp.getInstance().getPackageName(), 0).versionCode;
        }
      } catch (PackageManager.NameNotFoundException e) {
        // If the app's own package is not found, the tag falls back to version 1.
        build = Long.valueOf(1);
        e.printStackTrace();
      }

      OneSignal.deleteTag("edition");
      OneSignal.deleteTag("mode");
      OneSignal.deleteTag("aversion");
      // Only bversion is set, e.g. "412" for version code 412; the other keys are deleted.
      OneSignal.sendTag("bversion", String.valueOf(build));
      OneSignal.deleteTag("onesignal_base_url");
      OneSignal.deleteTag("osversion");
      OneSignal.deleteTag("platform");

      // Subscription mirrors the settings_notification flag, read with true as its default
      // argument.
      OneSignal.setSubscription(ApiEngineHelper.getSettings()
          .getBooleanValue("settings_notification", true));

    } catch (Exception e) {
      // Failures are reported rather than thrown, so the task still ends normally.
      CrashReporter.report(e);
    }

    return null;
  }
}
