/*
 * Runs the settings screen, which hosts a SettingsListFragment and is driven mostly by bus events.
 * onCreate registers the activity on the event bus, colours the background and toolbar from the
 * "settings_theme" preference and copies the intent's open-section flags. onResume posts a delayed
 * ShowListSettingsFragment event when no list fragment exists, and its handler adds the fragment
 * with those flags as arguments. Toolbar menu items are disabled on click and re-enabled by the
 * matching result events, font size changes wait in pendingFontSize until onPause, and edition
 * selection shows a progress view before restarting the app.
 */
package aux;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.settings.CloseSettings;
import ru.belrolia.reader4.event.settings.DoFeedbackSendSettingsClicked;
import ru.belrolia.reader4.event.settings.DoFeedbackSent;
import ru.belrolia.reader4.event.settings.DoLoginSent;
import ru.belrolia.reader4.event.settings.DoLoginSettingsClicked;
import ru.belrolia.reader4.event.settings.DoLogoutSent;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.reader4.event.settings.DoSettingsOnActivityResult;
import ru.belrolia.reader4.event.settings.SelectEditionFromSettings;
import ru.belrolia.reader4.event.settings.SetDefaultTypefaceSize;
import ru.belrolia.reader4.event.settings.ShowListSettingsFragment;
import ru.belrolia.reader4.event.settings.UpdateSettingsBar;
import ru.belrolia.reader4.fragment.SettingsListFragment;
import ru.belrolia.reader4.ui.view.ProgressView;
import ru.belrolia.victory75.R;

/**
 * Settings activity.
 */
public class SettingsActivity2 extends BaseActivity implements ReaderActivity {
    public Toolbar toolbar;
    public ProgressView progressView;

    /**
     * -1 marks that no font size is pending; setFontSize stores a value and savePendingFontSize
     * writes it and resets to -1.
     */
    public int pendingFontSize = -1;
    /**
     * Read from the intent in onCreate and turned into fragment arguments in showSettingsFragment,
     * where the fonts flag wins if both are set.
     */
    public boolean openFontsSettings = false;
    public boolean openFeedbackSettings = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Republishes the result as an event so any subscriber can react to it, before the base
        // class handles it.
        new DoSettingsOnActivityResult(requestCode, resultCode, data).post();

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // The check keeps the activity from being registered twice on the bus.
        if (!EventBusHolder.getBus().isRegistered(this)) {
            EventBusHolder.getBus().register(this);
        }
        progressView = (ProgressView) findViewById(R.id.activity_progress_view);
        // The progress view starts hidden and is shown only while an edition is loading.
        progressView.setTheme(0);
        progressView.hide();
        progressView.setVisibility(View.GONE);

        View v = findViewById(R.id.root_settings_activity);
        // Theme 0 gives a white background and any other value gives black.
        if (ApiEngineHelper.getPreferences().getIntValue("settings_theme", 0) == 0)
            v.setBackgroundColor(Color.WHITE);
        else
            v.setBackgroundColor(Color.BLACK);


        // setup top toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Clicking navigation posts CloseSettings, whose handler finishes the activity only when
        // the list is at its root.
        toolbar.setNavigationOnClickListener(new EventClickListener<>(CloseSettings.class));
        setToolbarTitle(getResources().getString(R.string.settings_title));

        // Called after the toolbar is assigned, since applyTheme returns early while the toolbar
        // is null.
        applyTheme();

        openFontsSettings = getIntent().getBooleanExtra("OPEN_FONTS_SETTINGS", false);
        openFeedbackSettings = getIntent().getBooleanExtra("OPEN_FEEDBACK_SETTINGS", false);
    }

    @Override
    public void onDestroy() {
        String message = "onDestroy():" + this;
        if (EventBusHolder.getBus().isRegistered(this)) {
            EventBusHolder.getBus().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * A null event is ignored; otherwise the title is replaced and the menu is rebuilt for the
     * event's state code.
     */
    public void onEvent(final UpdateSettingsBar event) {
        if (null == event) {
            return;
        }
        setToolbarTitle(event.getTitle());
        updateMenu(event.getState());
    }

    /**
     * The feedback item stays disabled after a successful send and is re-enabled only when sending
     * failed.
     */
    public void onEventMainThread(final DoFeedbackSent event) {
        MenuItem item = toolbar.getMenu().findItem(R.id.settings_title_feedback);
        if (item != null) {
            item.setEnabled(!event.isSuccess());
        }
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // While the list is nested, the back key returns false without calling the base class,
            // so the default back handling does not run.
            if (!isListAtRoot()) {
                return false;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.settings_title_typeface) {
            new SetDefaultTypefaceSize().post();
            return true;

        } else if (i == R.id.settings_title_feedback) {
            // Disabled so the send cannot be triggered again until DoFeedbackSent re-enables it.
            item.setEnabled(false);
            new DoFeedbackSendSettingsClicked().post();
            return true;

        } else if (i == R.id.settings_title_personal_office_login) {
            // Stays disabled until a DoLoginSent or DoLogoutSent event re-enables it.
            item.setEnabled(false);
            new DoLoginSettingsClicked().post();
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // The pending size is stored before the commit so that the commit includes it.
        savePendingFontSize();
        ApiEngineHelper.getPreferences().commitDutyValues();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped when the fragment already exists, so resuming again does not add a second list;
        // the fragment is added 100 ms later through the event.
        if (!hasSettingsListFragment()) {
            ShowListSettingsFragment event = new ShowListSettingsFragment();
            event.postDelayed(100L);
        }
    }

    @Override
    public int getFontSize() {
        return pendingFontSize;
    }

    public final boolean isListAtRoot() {
        SettingsListFragment fragment = (SettingsListFragment) getSupportFragmentManager().findFragmentByTag(SettingsListFragment.class.getName());
        // A missing fragment counts as being at the root, so back and close still exit.
        boolean result = (null == fragment) || fragment.isAtRoot();
        return result;
    }

    public final boolean hasSettingsListFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SettingsListFragment.class.getName());
        boolean result = (null != fragment);
        return result;
    }

    /**
     * The menu is always cleared first; state 2 loads the typeface menu, 9 loads feedback and 12
     * loads login, and any other state leaves it empty.
     */
    public final void updateMenu(final int state) {
        toolbar.getMenu().clear();

        if (state == 2) {
            toolbar.inflateMenu(R.menu.settings_typeface);
        } else if (state == 9) {
            toolbar.inflateMenu(R.menu.settings_feedback);
        } else if (state == 12) {
            toolbar.inflateMenu(R.menu.settings_personal_office_login);

            // The login item shows only when the stored token is empty.
            String loginToken = SettingsStore.getLoginToken();
            MenuItem item = toolbar.getMenu().findItem(R.id.settings_title_personal_office_login);
            if (null != item) {
                item.setVisible(loginToken.isEmpty());
            }
        }
    }

    public final void setToolbarTitle(final String title) {
        if (title == null) {
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(title);
        }
    }

    public final void showSettingsFragment() {
        // Nothing is added when the event arrives while the activity is not resumed; the next
        // onResume posts it again because no fragment exists.
        if (getResumed()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new SettingsListFragment();
            if (openFontsSettings) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("OPEN_FONTS_SETTINGS", true);
                fragment.setArguments(bundle);
            } else if (openFeedbackSettings){
                Bundle bundle = new Bundle();
                bundle.putBoolean("OPEN_FEEDBACK_SETTINGS", true);
                fragment.setArguments(bundle);
            }
            // The class-name tag is what isListAtRoot, hasSettingsListFragment and the edition
            // handler look the fragment up by.
            transaction.add(R.id.container_settings, fragment, SettingsListFragment.class.getName());
            transaction.setTransition(4099);
            transaction.commit();
        }
    }

    public final void applyTheme() {
        if (toolbar == null)
            return;

        // This is the same preference key onCreate uses for the background, so toolbar, status bar
        // and background follow one theme value.
        int theme = ApiEngineHelper.getPreferences().getIntValue("settings_theme", 0);

        toolbar.setBackgroundColor(ThemeColors.getBarBgColor(getApplicationContext(), theme));
        ThemeColors.setStatusBarTheme(this, theme);
    }

    public void onEventMainThread(final DoLoginSent event) {
        MenuItem item = toolbar.getMenu().findItem(R.id.settings_title_personal_office_login);
        if (item != null) {
            item.setEnabled(true);
            // A successful login hides the item, and a failure shows it again.
            item.setVisible(!event.isSuccessful());
        }
    }

    @Override
    public void setFontSize(int fontSize) {
        pendingFontSize = fontSize;
    }

    public void onEventMainThread(final DoLogoutSent event) {
        MenuItem item = toolbar.getMenu().findItem(R.id.settings_title_personal_office_login);
        if (item != null) {
            item.setEnabled(true);
            // A successful logout shows the login item again, and a failure keeps it hidden.
            item.setVisible(event.isSuccessful());
        }
    }

    @Override
    public void savePendingFontSize() {
        // With nothing pending, the preference is left untouched.
        if (-1 == pendingFontSize) {
            return;
        }

        ApiEngineHelper.getPreferences().putIntValue("settings_font_size", pendingFontSize);
        // Resetting keeps later pauses from writing the same value again.
        pendingFontSize = -1;
    }

    public void onEventMainThread(final CloseSettings event) {
        // When the list is nested, the close event does nothing.
        if (isListAtRoot()) {
            finish();
        }
    }

    public void onEventMainThread(final DoResetStyle event) {
        applyTheme();
    }

    public void onEventMainThread(final ShowListSettingsFragment event) {
        showSettingsFragment();
    }

    public void onEventMainThread(final SelectEditionFromSettings event) {
        // state 0 starts the edition loading, 2 means it finished and the app restarts
        if (event.getStateHsLoading() == 0) {
            progressView.setVisibility(View.VISIBLE);
            progressView.show();
            // The list fragment is marked as loading while the EditionSelectTask runs, if the
            // fragment exists.
            Fragment fragmentLoading = getSupportFragmentManager().findFragmentByTag(SettingsListFragment.class.getName());
            if (null != fragmentLoading) {
                ((SettingsListFragment)fragmentLoading).setLoading(true);
            }
            new EditionSelectTask(event).execute(EditionSelectTask.class.getSimpleName(), new Void[]{null});
        } else {
            progressView.hide();
            progressView.setVisibility(View.GONE);
            Fragment fragmentActual = getSupportFragmentManager().findFragmentByTag(SettingsListFragment.class.getName());
            // State 2 selects the edition and starts SplashActivity through the main handler; any
            // other non-zero state only clears loading and refreshes the list.
            if (event.getStateHsLoading() == 2) {
                EditionHelper.selectEdition(this, event.getEditionValue());
                StarterActivity.StarterActivityBuilder bld = new StarterActivity.StarterActivityBuilder(SplashActivity.class);
                bld.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bld.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                StarterActivity starter = bld.build();
                ReaderApp.getInstance().getMainHandler().post(starter);
            } else if (null != fragmentActual) {
                SettingsListFragment listFragment = (SettingsListFragment)fragmentActual;
                listFragment.setLoading(false);
                listFragment.refresh();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu from this callback; the toolbar's menu is built
        // only in updateMenu.
        return false;
    }

}
