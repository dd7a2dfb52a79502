/*
 * Splash screen that runs the first content sync and then opens the main screen. onCreate
 * subscribes to the event bus, keeps an optional feed id from the launch intent, and sizes the tag
 * text from the stored font-size setting. onResume calls loadContent unless an exit is pending or
 * a load is already running. The DoFinish event ends the load: status 2 sends version tags and
 * opens MainActivity with the feed id, any other status shows a retry snackbar, and a null event
 * closes the screen. AppState.inPrimaryLoadingProcess is the shared flag that stops onResume from
 * starting a second load.
 */
package aux;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import ru.AppState;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.DoFinish;
import ru.belrolia.reader4.event.content_edition.DoCloseContentEdition;
import ru.belrolia.victory75.R;

public class SplashActivity extends BaseActivity {
    public View rootView;
    public ProgressHelper progressHelper;
    public TextView tagTextView;
    public String feedId = null;
    /** Last tag value in pixels **/
    public int tagTextSize = 0;

    @Override
    public void finish() {
        super.finish();
        // The exit flag is cleared once this screen has finished, so a later splash instance is
        // not closed by onResume straight away.
        AppState.isExit = false;
    }

    /**
     * Called when the activity is starting.
     * @param savedInstanceState - saved instance state.
     */
    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration is guarded so the bus never holds this instance twice; onDestroy undoes it.
        if (!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }

        // Only a non-empty feed_id is kept; an empty or missing one leaves feedId null, and that
        // null is still passed on to MainActivity.
        if ((getIntent() != null) && !TextUtils.isEmpty(getIntent().getStringExtra("feed_id"))) {
            feedId = getIntent().getStringExtra("feed_id");
        }

        setContentView(R.layout.activity_splash);
        rootView = findViewById(R.id.activity_splash_root_layout);
        progressHelper = new ProgressHelper(findViewById(R.id.progress_activity_splash));
        tagTextView = (TextView) findViewById(R.id.tag_text_view_symbol);

        // The stored font-size setting, or 100 when it is absent, is combined with the default tag
        // dimension to get the size.
        float textSize = TextSizeCalculator.scaleTextSize(
                ApiEngineHelper.dutyHelperToken().getIntValue("settings_font_size", 100),
                getResources().getDimension(R.dimen.tags_default_typeface_size));
        tagTextView.setTypeface(FontCache.getInstance().getSemiBold());
        tagTextView.setTextSize(textSize);
        // getTextSize returns pixels, truncated to int here; the value is saved as settings_tag
        // and committed at once.
        tagTextSize = (int) tagTextView.getTextSize();

        ApiEngineHelper.dutyHelperToken().putIntValue("settings_tag", tagTextSize);
        ApiEngineHelper.dutyHelperToken().commitIntDutyValues();
    }

    @Override public void onDestroy() {
        if (EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().unregister(this);
        }
        super.onDestroy();
    }


    public void onEventMainThread(final DoFinish event) {
        // Clearing the flag first lets a retry or the next onResume start a new load whatever the
        // outcome.
        AppState.inPrimaryLoadingProcess = false;

        if (event != null) {
            if (event.getStatusCode() == 2) {
                new SendVersionTagsTask().execute(SendVersionTagsTask.class.getSimpleName(), new Void[]{null});
                startMainActivity();
            } else {
                showLoadingError();

            }
        } else {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (AppState.isExit){
           finish();
            return;
        }

        // Returning to the screen during a sync must not start a second SyncHostTask.
        if (AppState.inPrimaryLoadingProcess) {
            return;
        }

        ContextUtil.register(this);
        ContextUtil.register(ReaderApp.getInstance());
        loadContent();
    }

    public final void startMainActivity() {
        hideProgress();

        final StarterActivity.StarterActivityBuilder activityBuilder = new StarterActivity.StarterActivityBuilder(MainActivity.class);
        activityBuilder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityBuilder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityBuilder.putStringExtra("feed_id", feedId);
        final StarterActivity startActivityRunnable = activityBuilder.build();
        // Progress is hidden first, then the launch runs on the main handler after 100 ms.
        ReaderApp.getInstance().getMainHandler().postDelayed(startActivityRunnable, 100L);
    }

    public final void hideProgress() {
        progressHelper.hide();
    }

    public final void checkAppVersion() {
        // A pending rating request leaves all counters unchanged; a "don't rate" flag is cleared
        // and this launch is not counted.
        if (SettingsStore.isNeedRating()) {
            return;
        } else if (SettingsStore.isDontRating()) {
            SettingsStore.setDontRating(false);
            return;
        }

        final long currentTimeMillis = System.currentTimeMillis();

        int versionCode = 0;
        try {
            // If the lookup fails, versionCode stays 0 and is compared like any other version.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A new version resets the last rating to 0 and restarts the rating clock from now.
        if (SettingsStore.getLastAppVersion() != versionCode) {
            SettingsStore.setLastAppVersion(versionCode);
            SettingsStore.setLastRating(0);
            SettingsStore.setTimestampLastRating(currentTimeMillis);
        }

        final int appLaunchCount = SettingsStore.getCountStartAppBeforeRating() + 1;
        SettingsStore.setCountStartAppBeforeRating(appLaunchCount);
        final long timestampLastRating = SettingsStore.getTimestampLastRating();

        // With no rating given, the 31st counted launch after more than 30 days sets the request;
        // once a rating exists, 60 days alone is enough, whatever the launch count.
        if (appLaunchCount > 30 && (currentTimeMillis - timestampLastRating) > 1000 * 60 * 60 * 24 * 30L && SettingsStore.getLastRating() == 0) {
            SettingsStore.setNeedRating(true);
        } else if (SettingsStore.getLastRating() != 0 && (currentTimeMillis - timestampLastRating) > 1000L * 60 * 60 * 24 * 60) {
            SettingsStore.setNeedRating(true);
        }
    }

    public final void showLoadingError() {
        hideProgress();
        // The snackbar stays until the retry action is tapped, which starts loadContent again.
        Snackbar.make(rootView, R.string.hs_loading_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.try_again, new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        loadContent();
                    }
                }).show();
    }

    public final void showProgress() {
        progressHelper.show();
    }

    public final void loadContent() {
        // Clears the selected feed before every load, including retries.
        FeedSelection.currentFeedId = null;
        checkAppVersion();
        showProgress();
        AppState.inPrimaryLoadingProcess = true;

        final SyncHostTask syncHostTask = new SyncHostTask();
        syncHostTask.setRefreshFirst(true);
        syncHostTask.execute(SyncHostTask.class.getSimpleName(), new Void[]{null});
    }

    /**
     * Closing content edition triggers a full reload.
     */
    public void onEventMainThread(final DoCloseContentEdition event) {
        loadContent();
    }

}
