package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MainLooper.waitFor;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import com.facebook.login.widget.LoginButton;
import com.vk.sdk.VKSignInActivity;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.reader4.event.settings.DoUpdateContentTypeface;
import ru.belrolia.reader4.fragment.SettingsListFragment;
import ru.belrolia.victory75.R;
import stubs.server.NewsApiServer;
import testsupport.StandInApi;

/** The settings screen as a user works it: rows tapped, the slider moved, fields typed, the bar's items pressed. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    private NewsApiServer server;
    private ActivityController<SettingsActivity2> controller;
    private SettingsActivity2 activity;
    /**
     * Entries are added in posting order, so the slider test can index them: the typeface update
     * first, the style reset second.
     */
    public final List<Object> events = new ArrayList<>();

    /**
     * This is only reached while the object is registered, which happens in the slider test alone.
     */
    public void onEvent(DoUpdateContentTypeface event) {
        events.add(event);
    }

    public void onEvent(DoResetStyle event) {
        events.add(event);
    }

    @Before
    public void start() throws Exception {
        server = StandInApi.start();
        // Runs after the server has started.
        FeedStore.requestHandshake();
        // The store lives as long as the test JVM: each test starts signed out, with no draft and the options unset.
        SettingsStore.setLoginToken(null);
        SettingsStore.setFeedbackText(null);
        // With the keys removed, each getter falls back to the default passed to it, which the
        // first assertion of the switch test relies on.
        ApiEngineHelper.getInstance().removeBooleanValue("settings_unread_allowed");
        ApiEngineHelper.getInstance().removeIntValue("settings_ordered_main");
        ApiEngineHelper.getInstance().removeIntValue("settings_font_size");
        // setup takes the activity to resumed. tap needs the list fragment's settings_list, hence
        // the wait.
        controller = Robolectric.buildActivity(SettingsActivity2.class).setup();
        activity = controller.get();
        waitFor(() -> activity.hasSettingsListFragment());
    }

    @After
    public void stop() {
        // Unregistering keeps a later test's posts from reaching this instance.
        EventBusHolder.getDefault().unregister(this);
        LoginButton.token = null;
        // Pausing first lets the activity store its values the same way the slider test relies on.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void textSizeFromTheSliderIsStoredAndPosted() {
        EventBusHolder.getDefault().register(this);
        tap(activity.getString(R.string.settings_text_size_title));
        SeekBar seekBar = activity.findViewById(R.id.content_typeface_seek_bar);
        // 100 is the default getIntValue returns while settings_font_size is unset.
        assertEquals(100, seekBar.getProgress());

        seekBar.setProgress(120);
        // The events are checked with no looper run, so both are posted while setProgress is still
        // running.
        assertEquals(120, ((DoUpdateContentTypeface) events.get(0)).getData());
        assertTrue(events.get(1) instanceof DoResetStyle);

        // The font size is only read back after pause, so it is the pause that writes it. resume
        // returns the activity to resumed for the teardown in stop.
        controller.pause();
        assertEquals(120, ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100));
        controller.resume();
    }

    @Test
    public void textSizeSampleTitleIsReadable() {
        tap(activity.getString(R.string.settings_text_size_title));
        TextView title = activity.findViewById(R.id.content_typeface_title);
        // 4.5 is the WCAG AA minimum contrast for normal text. The cast fails if the title's
        // background is not a ColorDrawable.
        assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), ((ColorDrawable) title.getBackground()).getColor()) >= 4.5);
    }

    @Test
    public void switchedOptionIsStored() {
        assertFalse(ApiEngineHelper.getInstance().getBooleanValue("settings_unread_allowed", false));
        tap(activity.getString(R.string.setting_name_unread_news));
        assertTrue(ApiEngineHelper.getInstance().getBooleanValue("settings_unread_allowed", false));
        tap(activity.getString(R.string.setting_name_ordered_main_enabled));
        // This option is kept as an int (1 when on), not as a boolean.
        assertEquals(1, ApiEngineHelper.getInstance().getIntValue("settings_ordered_main", 0));

        // The LED switch keeps its own value: the notifications screen shows it again, and a reset drops it.
        tap(activity.getString(R.string.settings_notifications_title));
        tap(activity.getString(R.string.setting_name_notification_led));
        assertTrue(ApiEngineHelper.getInstance().getBooleanValue("settings_notification_led", false));
        assertFalse(ApiEngineHelper.getInstance().getBooleanValue("settings_notification_sound", false));
        SettingsListFragment list = (SettingsListFragment) activity.getSupportFragmentManager().findFragmentByTag(SettingsListFragment.class.getName());
        // This checks the fragment's own item state, not only the store. The indexes pick the LED
        // row and shift if rows are added before it.
        assertTrue(list.items(3).get(3).isChecked());
        // Going back returns to the top-level list, where the storage row can be found.
        activity.onBackPressed();
        tap(activity.getString(R.string.settings_storage_title));
        tap(activity.getString(R.string.setting_name_reset));
        assertFalse(ApiEngineHelper.getInstance().getBooleanValue("settings_notification_led", false));
    }

    @Test
    public void signInWithTheRightPasswordShowsTheProfile() throws Exception {
        signIn("reader@example.org", "secret1");
        TextView name = activity.findViewById(R.id.personal_office_name_text);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Анна Читатель", name.getText().toString());
        // setLoginToken(null) at start still leaves getLoginToken non-null and empty, which is why
        // the wrong-password test can call isEmpty on it.
        assertFalse(SettingsStore.getLoginToken().isEmpty());
        assertFalse(toolbarItem(R.id.settings_title_personal_office_login).isVisible());
    }

    @Test
    public void signInWithAWrongPasswordShowsTheError() throws Exception {
        signIn("reader@example.org", "wrong");
        // The whole window is searched, not just the list, for the exact error text.
        waitFor(() -> find(activity.getWindow().getDecorView(), "Неверный пароль") != null);
        assertTrue(SettingsStore.getLoginToken().isEmpty());
        // The form stays open after a failed sign-in.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.personal_office_login_scroll_view).getVisibility());
    }

    @Test
    public void facebookSignInOfALinkedAccountShowsTheProfile() throws Exception {
        // Set before the click and cleared again in stop.
        LoginButton.token = "fb-anna-0001";
        tap(activity.getString(R.string.settings_personal_office_title));
        activity.findViewById(R.id.fb_login_button).performClick();
        TextView name = activity.findViewById(R.id.personal_office_name_text);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Анна Читатель", name.getText().toString());
    }

    @Test
    public void vkSignInOfAnUnknownAccountAsksToRegisterFirst() throws Exception {
        tap(activity.getString(R.string.settings_personal_office_title));
        activity.findViewById(R.id.vk_login_button).performClick();
        // The device's part: VK's sign-in screen runs and its result comes back to the screen that asked for it.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        Activity vk = Robolectric.buildActivity(VKSignInActivity.class, asked.intent).setup().get();
        shadowOf(activity).receiveResult(asked.intent, shadowOf(vk).getResultCode(), shadowOf(vk).getResultIntent());
        // The dialog appears only after the asynchronous reply, so the test waits for it before
        // reading the message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.personal_office_need_register_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(SettingsStore.getLoginToken().isEmpty());
    }

    @Test
    public void feedbackIsSentAndStoredByTheServer() throws Exception {
        tap(activity.getString(R.string.setting_feedback));
        ((EditText) activity.findViewById(R.id.edit_text)).setText("Спасибо за приложение");
        // Calling onOptionsItemSelected with the toolbar's own item stands for pressing it.
        activity.onOptionsItemSelected(toolbarItem(R.id.settings_title_feedback));
        waitFor(() -> !server.getFeedback().isEmpty());
        // The server's stored body ends with the typed text, with something placed before it.
        assertTrue(server.getFeedback().get(0).get("body").endsWith("Спасибо за приложение"));
        waitFor(() -> activity.findViewById(R.id.sent_success_screen).getVisibility() == View.VISIBLE);
    }

    @Test
    public void emptyFeedbackIsRefusedWithoutSending() throws Exception {
        tap(activity.getString(R.string.setting_feedback));
        activity.onOptionsItemSelected(toolbarItem(R.id.settings_title_feedback));
        waitFor(() -> activity.findViewById(R.id.sent_error_screen).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.feedback_warn_2), ((TextView) activity.findViewById(R.id.error_content_text)).getText().toString());
        assertTrue(server.getFeedback().isEmpty());
        // The send item stays enabled after the refusal.
        assertTrue(toolbarItem(R.id.settings_title_feedback).isEnabled());
    }

    /**
     * The password field shares the id edit_text with the feedback text field.
     */
    private void signIn(String email, String password) {
        tap(activity.getString(R.string.settings_personal_office_title));
        ((EditText) activity.findViewById(R.id.email_text)).setText(email);
        ((EditText) activity.findViewById(R.id.edit_text)).setText(password);
        activity.onOptionsItemSelected(toolbarItem(R.id.settings_title_personal_office_login));
    }

    private MenuItem toolbarItem(int id) {
        return activity.toolbar.getMenu().findItem(id);
    }

    /** Scrolls the list to the settings row showing text and taps it (its row view, as a finger would). */
    private void tap(String text) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.settings_list);
        View row = find(list, text);
        // Up to 20 half-height scrolls are tried. If the text never appears, row stays null and
        // the parent walk below throws.
        for (int i = 0; row == null && i < 20; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            row = find(list, text);
        }
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // 200 ms of looper time lets the click's posted work and any fragment change run before
        // the caller looks for views.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    private static View find(View view, String text) {
        // The match is exact on the whole text, not a substring. The search is depth-first, so the
        // first match in child order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
