/*
 * Switch listener that turns a settings toggle into a stored preference: it finds which setting
 * the bound SettingItem is, writes the new value under a fixed key through
 * ApiEngineHelper.dutyHelperToken() and commits it. Some settings also post a reset event, clear
 * the image caches or re-apply screen orientation. The localized titles used for matching are read
 * once, in the static block when the class loads, so ReaderApp.getInstance() must already return
 * an instance with resources by then. setSettingItem must be called before the first callback,
 * because onCheckedChanged dereferences settingItem without a null check.
 */
package aux;

import android.app.Activity;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.settings.DoResetFeedsLists;
import ru.belrolia.reader4.event.settings.DoResetMain;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.victory75.R;

public class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Localized setting titles, fixed at class load. They are compared to SettingItem titles
     * ignoring case, so a locale change after loading is not reflected here.
     */
    public static final String orderedMainName;
    public static final String exitValidationName;
    public static final String unreadNewsName;
    public static final String enableTurnName;

    public static final String vibrationName;
    public static final String soundName;
    public static final String ledName;

    /**
     * The item this switch edits. onCheckedChanged both reads it and updates its checked state.
     */
    public SettingItem settingItem;

    static {
        ReaderApp.getInstance().getResources().getString(R.string.setting_name_black_scheme);
        orderedMainName = ReaderApp.getInstance().getResources().getString(R.string.setting_name_ordered_main_enabled);
        exitValidationName = ReaderApp.getInstance().getResources().getString(R.string.setting_name_validation_exit);
        unreadNewsName = ReaderApp.getInstance().getResources().getString(R.string.setting_name_unread_news);
        enableTurnName = ReaderApp.getInstance().getResources().getString(R.string.settings_enable_turn);
        ReaderApp.getInstance().getResources().getString(R.string.setting_name_load_images);
        ReaderApp.getInstance().getResources().getString(R.string.setting_name_update_mode);
        ReaderApp.getInstance().getResources().getString(R.string.setting_name_saturation);
        ReaderApp.getInstance().getResources().getString(R.string.settings_notifications_title);
        vibrationName = ReaderApp.getInstance().getResources().getString(R.string.settings_notifications_vibration);
        soundName = ReaderApp.getInstance().getResources().getString(R.string.settings_notifications_sound);
        ledName = ReaderApp.getInstance().getResources().getString(R.string.setting_name_notification_led);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // When the new state already matches the item, for example when the switch is set to the
        // value the item holds, nothing is written or posted.
        if (settingItem.isChecked() == isChecked)
            return;

        // The item is updated first because every branch below reads its value back through
        // settingItem.isChecked().
        settingItem.setChecked(isChecked);
        // Feed toggles are matched by their name, not their title, and need a non-empty key
        // because the value is stored under that key. Only the first matching branch runs.
        if ("SHOW_FEED".equalsIgnoreCase(settingItem.getName())
                && !TextUtils.isEmpty(settingItem.getKey())) {
            // Shown and hidden are stored as 1 and 2, not 1 and 0. For example, unchecking a feed
            // stores 2 under its key.
            final int value = settingItem.isChecked() ? 1 : 2;
            ApiEngineHelper.dutyHelperToken().putIntValue(settingItem.getKey(),
                    value);
            ApiEngineHelper.dutyHelperToken().commitIntDutyValues();

            // Posted only after the commit, so feed lists that rebuild on this event read the new
            // value.
            new DoResetFeedsLists().post();
        } else if (ReaderApp.getInstance().getResources().getString(R.string.setting_name_black_scheme).equalsIgnoreCase(settingItem.getTitle())) {
            ApiEngineHelper.dutyHelperToken().putIntValue("settings_theme", settingItem.isChecked() ? 1 : 0);
            ApiEngineHelper.dutyHelperToken().commitIntDutyValues();
            new DoResetStyle().postDelayed(500L);
        } else if (orderedMainName.equalsIgnoreCase(settingItem.getTitle())) {
            // Stored as int 1 or 0, unlike the boolean settings below. The main screen reset is
            // posted after 300 ms.
            ApiEngineHelper.dutyHelperToken().putIntValue("settings_ordered_main", settingItem.isChecked() ? 1 : 0);
            ApiEngineHelper.dutyHelperToken().commitIntDutyValues();
            new DoResetMain().postDelayed(300L);
        } else if (ReaderApp.getInstance().getResources().getString(R.string.setting_name_saturation).equalsIgnoreCase(settingItem.getTitle())) {
            ApiEngineHelper.dutyHelperToken().putBooleanValue("settings_image_saturation", settingItem.isChecked());
            ApiEngineHelper.dutyHelperToken().commitBooleanDutyValues();
            // Loading is paused while both caches are emptied, so images cached before the
            // saturation change are not shown again. Loading is then resumed before the style
            // reset.
            ImageLoader.getInstance().pause();
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().getDiskCache().clear();
            ImageLoader.getInstance().getMemoryCache().clear();
            ImageLoader.getInstance().resume();
            new DoResetStyle().postDelayed(500L);
        } else if (ReaderApp.getInstance().getResources().getString(R.string.setting_name_load_images).equalsIgnoreCase(settingItem.getTitle())) {
            // These boolean settings are only stored and committed. Nothing is posted, so their
            // effect depends on code that reads the keys later.
            ApiEngineHelper.dutyHelperToken().putBooleanValue("settings_loading_image", settingItem.isChecked());
            ApiEngineHelper.dutyHelperToken().commitBooleanDutyValues();
        } else if (ReaderApp.getInstance().getResources().getString(R.string.setting_name_update_mode).equalsIgnoreCase(settingItem.getTitle())) {
            ApiEngineHelper.dutyHelperToken().putBooleanValue("settings_auto_update", settingItem.isChecked());
            ApiEngineHelper.dutyHelperToken().commitBooleanDutyValues();
        } else if (ReaderApp.getInstance().getResources().getString(R.string.settings_notifications_title).equalsIgnoreCase(settingItem.getTitle())) {
            // Notification master switch. Vibration, sound and LED below have separate keys and
            // are stored independently of it.
            ApiEngineHelper.dutyHelperToken().putBooleanValue("settings_notification", settingItem.isChecked());
            ApiEngineHelper.dutyHelperToken().commitBooleanDutyValues();

        } else if (vibrationName.equalsIgnoreCase(settingItem.getTitle())) {
            ApiEngineHelper.dutyHelperToken().putBooleanValue("settings_notification_vibr", settingItem.isChecked());
            ApiEngineHelper.dutyHelperToken().commitBooleanDutyValues();

        } else if (soundName.equalsIgnoreCase(settingItem.getTitle())) {
            ApiEngineHelper.dutyHelperToken().putBooleanValue("settings_notification_sound", settingItem.isChecked());
            ApiEngineHelper.dutyHelperToken().commitBooleanDutyValues();

        } else if (ledName.equalsIgnoreCase(settingItem.getTitle())) {
            ApiEngineHelper.dutyHelperToken().putBooleanValue("settings_notification_led", settingItem.isChecked());
            ApiEngineHelper.dutyHelperToken().commitBooleanDutyValues();

        } else if (exitValidationName.equalsIgnoreCase(settingItem.getTitle())) {
            ApiEngineHelper.dutyHelperToken().putBooleanValue("settings_confirmed_exit", settingItem.isChecked());
            ApiEngineHelper.dutyHelperToken().commitBooleanDutyValues();
        } else if (unreadNewsName.equalsIgnoreCase(settingItem.getTitle())) {
            ApiEngineHelper.dutyHelperToken().putBooleanValue("settings_unread_allowed", settingItem.isChecked());
            ApiEngineHelper.dutyHelperToken().commitBooleanDutyValues();
        } else if (enableTurnName.equalsIgnoreCase(settingItem.getTitle())) {
            // After committing, the new value is applied to the current screen at once rather than
            // on the next launch.
            ApiEngineHelper.dutyHelperToken().putBooleanValue("settings_enable_turn", settingItem.isChecked());
            ApiEngineHelper.dutyHelperToken().commitBooleanDutyValues();
            // Assumes the switch's context is a ContextWrapper whose base context is an Activity.
            // Any other context throws ClassCastException here, after the value has already been
            // committed.
            OrientationHelper.INSTANCE.applyOrientation((Activity) ((ContextWrapper) button.getContext()).getBaseContext());
        }
    }

    /**
     * Must be called before the switch can fire, and again whenever it is bound to a different
     * item.
     */
    public void setSettingItem(SettingItem settingItem) {
        this.settingItem = settingItem;
    }
}
