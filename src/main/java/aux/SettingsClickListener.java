/*
 * Routes taps on settings rows to actions, keyed by a SettingItem stored as the view's tag. Its
 * name, or its title for the text-size row, is compared case-insensitively against string
 * resources, and the first branch that matches handles the click. Matching rows post a
 * DoShowAnotherSettingsScreen event with a screen number, reset stored preferences and post
 * DoUpdateAllData, clear image or article caches and post DoUpdateDataManagement, or open a time
 * picker for the silent-notification window. The picker reads the saved timestamp for its key and
 * builds a calendar from it and a sample hour. It takes its theme from the stored theme setting
 * and passes the chosen time to SilentModeTimeListener.
 */
package aux;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.settings.DoShowAnotherSettingsScreen;
import ru.belrolia.reader4.event.settings.DoUpdateAllData;
import ru.belrolia.reader4.event.settings.DoUpdateDataManagement;
import ru.belrolia.victory75.R;

/**
 * Settings keys changing click listener.
 */
public class SettingsClickListener implements View.OnClickListener {

    /**
     * Constructor for class.
     */
    public SettingsClickListener() {
        super();
    }

    /**
     * Catch click event and switch on specified setting.
     *
     * @param view clicked view
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            Object object = view.getTag();
            // Clicks on views without a SettingItem tag fall through and do nothing.
            if (object != null && object instanceof SettingItem) {
                // Labels are fetched on every click, some through the view's resources and some
                // through the application's, so the comparisons below use whatever resource text
                // is current at click time.
                Resources resources = view.getContext().getResources();
                String textStyleTitle = ReaderApp.getInstance().getResources().getString(R.string.settings_text_size_title);
                String personalOffice = resources.getString(R.string.settings_personal_office_title);
                String notifications = resources.getString(R.string.settings_notifications_title);
                String about = ReaderApp.getInstance().getResources().getString(R.string.settings_about_title);
                String feedback = ReaderApp.getInstance().getResources().getString(R.string.setting_feedback);
                String agreement = ReaderApp.getInstance().getResources().getString(R.string.settings_agreement_title);
                String privacy = ReaderApp.getInstance().getResources().getString(R.string.settings_privacy_title);
                String impressum = ReaderApp.getInstance().getResources().getString(R.string.settings_impressum_title);
                String edition = ReaderApp.getInstance().getResources().getString(R.string.settings_edition_title);
                String widgetInstall = ReaderApp.getInstance().getResources().getString(R.string.setting_widget_install);
                String sections = resources.getString(R.string.settings_sections_title);
                String storage = ReaderApp.getInstance().getResources().getString(R.string.settings_storage_title);
                String resetSubs = ReaderApp.getInstance().getResources().getString(R.string.setting_name_reset);
                String clearCache = resources.getString(R.string.setting_name_clear_cache);
                String clearArticleCache = resources.getString(R.string.setting_name_clear_article_cache);
                String silentStartTime = resources.getString(R.string.setting_name_notification_silent_start_mode);
                String silentEndTime = resources.getString(R.string.setting_name_notification_silent_end_mode);

                SettingItem item = (SettingItem) object;

                // Only this branch matches on getTitle; every later branch matches on getName. If
                // two resources ever resolve to the same text, the earlier branch in this chain
                // takes the click.
                if (textStyleTitle.equalsIgnoreCase(item.getTitle())) {
                    new DoShowAnotherSettingsScreen(2).post();

                } else if (personalOffice.equalsIgnoreCase(item.getName())) {
                    new DoShowAnotherSettingsScreen(12).post();

                } else if (notifications.equalsIgnoreCase(item.getName())) {
                    new DoShowAnotherSettingsScreen(3).post();

                } else if (about.equalsIgnoreCase(item.getName())) {
                    new DoShowAnotherSettingsScreen(7).post();

                } else if (feedback.equalsIgnoreCase(item.getName())) {
                    new DoShowAnotherSettingsScreen(9).post();

                } else if (agreement.equalsIgnoreCase(item.getName())) {
                    new DoShowAnotherSettingsScreen(5).post();

                } else if (privacy.equalsIgnoreCase(item.getName())) {
                    new DoShowAnotherSettingsScreen(8).post();

                } else if (impressum.equalsIgnoreCase(item.getName())) {
                    new DoShowAnotherSettingsScreen(11).post();

                } else if (edition.equalsIgnoreCase(item.getName())) {
                    new DoShowAnotherSettingsScreen(10).post();

                } else if (widgetInstall.equalsIgnoreCase(item.getName())) {
                    new DoShowAnotherSettingsScreen(6).post();

                } else if (sections.equalsIgnoreCase(item.getName())) {
                    new DoShowAnotherSettingsScreen(1).post();

                } else if (storage.equalsIgnoreCase(item.getName())) {
                    new DoShowAnotherSettingsScreen(4).post();

                } else if (resetSubs.equalsIgnoreCase(item.getName())) {
                    // Removing a key lets later reads fall back to their default argument, as
                    // getLongValue(tag, 0L) does in showSilentTimePicker.
                    ApiEngineHelper instance = ApiEngineHelper.getInstance();

                    instance.removeIntValue("settings_theme");
                    instance.removeIntValue("settings_font_size");
                    instance.removeIntValue("settings_ordered_main");
                    instance.removeBooleanValue("settings_confirmed_exit");
                    instance.removeBooleanValue("settings_loading_image");
                    instance.removeBooleanValue("settings_image_saturation");
                    instance.removeBooleanValue("settings_notification");
                    instance.removeBooleanValue("settings_notification_vibr");
                    instance.removeBooleanValue("settings_notification_sound");
                    instance.removeBooleanValue("settings_notification_led");
                    instance.removeLongValue("settings_notification_silent_start");
                    instance.removeLongValue("settings_notification_silent_stop");
                    instance.removeBooleanValue("settings_auto_update");

                    // Per-feed enable flags live under one key per feed, so they are removed by
                    // walking the customizable feeds rather than by fixed names.
                    ArrayList<Feed> customizableFeeds = FeedStore.getCustomizableFeeds();

                    // With no customizable feeds DoUpdateAllData is posted and the method returns
                    // here.
                    if (customizableFeeds.isEmpty()) {
                        new DoUpdateAllData().post();
                        return;
                    }
                    for (Feed customizableFeed : customizableFeeds) {
                        // Null feeds and feeds with an empty id are skipped; a feed with id "12"
                        // has its flag removed under "settings_feed_enabled_12".
                        if (customizableFeed != null && !TextUtils.isEmpty(customizableFeed.getId())) {
                            String tag = "settings_feed_enabled_" + customizableFeed.getId();
                            ApiEngineHelper.getInstance().removeIntValue(tag);
                        }
                    }
                    // Both the empty-list path and this path post DoUpdateAllData, so listeners
                    // refresh after any reset.
                    new DoUpdateAllData().post();

                } else if (clearCache.equalsIgnoreCase(item.getName())) {
                    // Loading is paused while the disk and memory caches are wiped and resumed
                    // afterwards, so display tasks are not running against caches that are being
                    // cleared.
                    ImageLoader.getInstance().pause();
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();
                    ImageLoader.getInstance().getDiskCache().clear();
                    ImageLoader.getInstance().getMemoryCache().clear();
                    ImageLoader.getInstance().resume();
                    // Posted after the caches are cleared so listeners can show the new state of
                    // stored data.
                    new DoUpdateDataManagement().post();

                } else if (clearArticleCache.equalsIgnoreCase(item.getName())) {
                    // The article cache is cleared through the application instance, not the
                    // view's context.
                    ApiEngineHelper.getInstance().clearArticlesCache(ReaderApp.getInstance());
                    new DoUpdateDataManagement().post();

                } else if (silentStartTime.equalsIgnoreCase(item.getName())) {
                    // The start key is paired with sample hour 22 when building the picker's
                    // calendar; the stop key below gets 8.
                    showSilentTimePicker(view.getContext(), "settings_notification_silent_start", 22);

                } else if (silentEndTime.equalsIgnoreCase(item.getName())) {
                    showSilentTimePicker(view.getContext(), "settings_notification_silent_stop", 8);

                }
            }
        }
    }

    /**
     * The tag is both the preference key that is read here and the key handed to
     * SilentModeTimeListener, so the picked time is written back under the same key. It also
     * chooses the dialog title.
     */
    public final void showSilentTimePicker(Context context, String tag, int sampleHour) {
        // A missing value reads as 0L, and the calendar is then built from 0 and sampleHour.
        long timeStamp = ApiEngineHelper.getInstance().getLongValue(tag, 0L);
        GregorianCalendar calendar = TimeFormatter.getInstance().getCalendar(timeStamp, sampleHour);

        // Only a stored theme value of 1 gives the dark dialog; any other value, including the
        // default 0 when nothing is stored, gives the light one.
        boolean isDarkTheme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0) == 1;

        ContextThemeWrapper theme = new ContextThemeWrapper(context, isDarkTheme ? R.style.Base_Theme_AppCompat : R.style.Base_Theme_AppCompat_Light);

        // The final true puts the picker in 24-hour mode. The initial hour and minute come from
        // the calendar, and the listener gets the same calendar object.
        TimePickerDialog timePickerDialog = new TimePickerDialog(theme, new SilentModeTimeListener(tag, calendar),
                                                                 calendar.get(Calendar.HOUR_OF_DAY),
                                                                 calendar.get(Calendar.MINUTE), true);

        // Only the stop key, compared case-insensitively, gets the end title; the start key and
        // any other tag get the start title.
        if ("settings_notification_silent_stop".equalsIgnoreCase(tag)) {
            timePickerDialog.setTitle(R.string.setting_name_notification_silent_end_mode);
        } else {
            timePickerDialog.setTitle(R.string.setting_name_notification_silent_start_mode);
        }
        // show returns at once; the new time is stored only when the listener's callback runs
        // after the user confirms.
        timePickerDialog.show();
    }
}
