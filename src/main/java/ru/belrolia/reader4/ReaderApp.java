/*
 * Starts the application in its main process, wiring up dependency injection, preferences, version
 * migrations, push notifications, map caching and analytics from onCreate in a fixed order, and
 * serves a static instance for code without a context. On each version change it runs cache and
 * install-date migrations, and it moves a stored handshake JSON from its old preference key to a
 * new one. While registered on the event bus, it refreshes the feed and logs an analytics event
 * whenever the app returns to the foreground. It also builds ExoPlayer data source factories and
 * named executors.
 */
package ru.belrolia.reader4;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import aux.AnalyticsHelper;
import aux.AppCacheCleaner;
import aux.AppInitializer;
import aux.BaseApplication;
import aux.CacheCleaner;
import aux.ContextInitializer;
import aux.ContextUtil;
import aux.CrashReporter;
import aux.EventBusHolder;
import aux.FeedStore;
import aux.InstallDateMigration;
import aux.LifecycleTracker;
import aux.ObjectSerializer;
import aux.OpenedNotificationHandler;
import aux.Analytics;
import aux.ThreadHelper;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.onesignal.OneSignal;
import com.vk.sdk.VKSdk;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

import org.osmdroid.config.IConfigurationProvider;

import ru.belrolia.reader4.data.hs.Handshake;
import ru.belrolia.reader4.event.BackgroundChanged;
import ru.belrolia.reader4.util.network.WebUtil;
import ru.belrolia.reader5.util.KoinStarter;

public class ReaderApp extends BaseApplication {
  /**
   * Pool sizes follow the core count: with 4 processors, corePoolSize is 5 and maxPoolSize is 10.
   */
  public final static int cpuCount = Runtime.getRuntime().availableProcessors();
  public final static int corePoolSize = cpuCount + 1;
  public final static int maxPoolSize = cpuCount * 2 + 2;
  public ArrayList<CacheCleaner> migrations = new ArrayList<CacheCleaner>();
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Assigned at the start of onCreate, so it stays null until the application object is created.
   */
  public static ReaderApp instance;

  public static ReaderApp getInstance() {
    return instance;
  }

  public static Context getAppContext() {
    return instance;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override public void onCreate() {
    super.onCreate();
    // Set before any other startup step, so code called below can already use getInstance or
    // getAppContext.
    instance = this;

    // Secondary processes of the same package skip all setup below; only the process named after
    // the package runs it.
    if (isMainProcess()) {

      KoinStarter.INSTANCE.start();

      if (!HttpURLConnection.getFollowRedirects()) {
        HttpURLConnection.setFollowRedirects(true);
      }

      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

      // Must come before checkAppVersion and migrateHandshake, which both read preferences through
      // ApiEngineHelper.
      ApiEngineHelper.init();

      checkAppVersion();
      migrateHandshake();

      // The check keeps a repeated onCreate from registering this object on the bus twice.
      if (!EventBusHolder.getInstance().isRegistered(this)) {
        EventBusHolder.getInstance().register(this);
      }

      LifecycleTracker lifecycleTracker = new LifecycleTracker();
      registerActivityLifecycleCallbacks(lifecycleTracker);
      registerComponentCallbacks(lifecycleTracker);

      // Opened notifications go to OpenedNotificationHandler; notifications arriving while the app
      // is in focus are still shown as system notifications.
      OneSignal.startInit(ReaderApp.getInstance())
                      .setNotificationOpenedHandler(new OpenedNotificationHandler())
                      .autoPromptLocation(false)
                      .unsubscribeWhenNotificationsAreDisabled(true)
                      .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                      .disableGmsMissingPrompt(true).init();

      try {
        IConfigurationProvider osmConfig = org.osmdroid.config.Configuration.getInstance();
        // Maps store data under cache/osmdroid and tiles under cache/osmdroid/tile; any failure is
        // reported and startup continues.
        osmConfig.setOsmdroidBasePath(new File(ReaderApp.this.getCacheDir().getAbsolutePath(), "osmdroid"));
        osmConfig.setOsmdroidTileCache(new File(osmConfig.getOsmdroidBasePath().getAbsolutePath(), "tile"));
      } catch (Throwable t) {
        CrashReporter.report(t);
      }

      ContextUtil.register(this);
      VKSdk.ʾˆˆˆʾ(getApplicationContext());

      new ContextInitializer().initialize(getApplicationContext());

      AppInitializer.INSTANCE.start();
    }
  }

  /**
   * Called through the event bus on the main thread; only the return to the foreground acts, and
   * going to the background does nothing.
   */
  public void onEventMainThread(BackgroundChanged event) {
    if (!event.isInBackground()) {
      FeedStore.refreshIfStale();
      Analytics reportParams = new Analytics.Builder().build();
      AnalyticsHelper.getInstance().sendEvent(this,
                      "AppBecomeActive", reportParams);
    }
  }

  public boolean isDebuggable() {
    return false;
  }

  static {
    new LinkedBlockingQueue<Runnable>(512);
  }

  public static int getCorePoolSize() {
    return corePoolSize;
  }

  /**
   * Matches this process's pid against the running processes; returns null if the manager is
   * missing or no entry matches, which makes isMainProcess false.
   */
  public final String getCurrentProcessName() {
    int pid = android.os.Process.myPid();
    ActivityManager manager = (ActivityManager) ReaderApp.this.getSystemService(ACTIVITY_SERVICE);
    if (manager != null) {
      for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
        if (process.pid == pid) {
          return process.processName;
        }
      }
    }

    return null;
  }

  public Handler getMainHandler() {
    return mainHandler;
  }

  public final boolean isMainProcess() {
    return getPackageName().equals(getCurrentProcessName());
  }

  /**
   * A missing package leaves new_ver at 0; a first run reads the default -1, so migrations get
   * (-1, current). For example, stored 41 and installed 42 calls migrate(41, 42) on each
   * migration.
   */
  public void checkAppVersion() {
    int new_ver = 0;
    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      new_ver = pInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    int old_ver = ApiEngineHelper.getPreferences().getIntValue("LAST_VERSION_APP", -1);


    if (old_ver != new_ver) {
      migrations.add(new AppCacheCleaner());
      migrations.add(new InstallDateMigration());
      for (CacheCleaner migration : migrations) {
        if (migration != null) {
          migration.migrate(old_ver, new_ver);
        }
      }
    }
  }

  @SuppressLint("ApplySharedPref")
  public void migrateHandshake() {
    final String json = ApiEngineHelper.getPreferences().getStringValue("new_hs", "");
    if (TextUtils.isEmpty(json)) {
      return;
    }
    Handshake handshake;
    try {
      handshake = ObjectSerializer.fromJson(json, Handshake.class);
    } catch (Exception e) {
      ApiEngineHelper.getPreferences().removeStringValue("new_hs");
      ApiEngineHelper.getPreferences().commitStringDutyValues();
      return;
    }
    if (handshake == null) {
      return;
    }

    if (!TextUtils.isEmpty(json)) {
      ApiEngineHelper.getPreferences().putStringValue(String.valueOf(-1437692969), json);
      ApiEngineHelper.getPreferences().commitStringDutyValues();
    }

    ApiEngineHelper.getPreferences().removeStringValue("new_hs");
    ApiEngineHelper.getPreferences().commitStringDutyValues();
  }

  /**
   * Uses the checked user agent, 8000 ms connect and read timeouts, and allows redirects between
   * http and https.
   */
  public HttpDataSource.Factory createHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
    return new DefaultHttpDataSourceFactory(WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getPreferences().getUserAgent(getInstance())),
                    bandwidthMeter, 8 * 1000, 8 * 1000, true);
  }

  /**
   * Threads are named with the tag followed by a hyphen, for example "feed-" for tag "feed".
   */
  public Executor createExecutor(String tag) {
    return ThreadHelper.INSTANCE.createExecutor(maxPoolSize,
                    1, tag + '-');
  }

  /**
   * Wraps the HTTP factory so local and asset URIs are served as well as network ones.
   */
  public DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
    return new DefaultDataSourceFactory(this, bandwidthMeter, createHttpDataSourceFactory(bandwidthMeter));
  }

}
