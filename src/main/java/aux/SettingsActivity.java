/*
 * Shows a favorites list fragment inside a settings layout, colored from the stored
 * "settings_theme" integer. The activity registers with a shared event bus in onCreate and
 * unregisters in onDestroy. If no list fragment exists, onResume posts a ShowListFavoritesFragment
 * event after 100 ms, and the handler adds the fragment only while the activity is resumed. The
 * toolbar's navigation click closes the screen via a CloseFavorites event, while the back key
 * calls finish directly.
 */
package aux;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.event.favorite.CloseFavorites;
import ru.belrolia.reader4.event.favorite.ShowListFavoritesFragment;
import ru.belrolia.reader4.fragment.FavoritesListFragment;
import ru.belrolia.victory75.R;

public class SettingsActivity extends BaseActivity
{

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // The isRegistered guard keeps the same instance from registering twice.
        if (!EventBusHolder.getBus().isRegistered(this))
            EventBusHolder.getBus().register(this);


        final View root = findViewById(R.id.root_settings_activity);
        // Uses the same "settings_theme" lookup (default 0) as applyThemeColor, so the background
        // and bar colors follow one stored theme.
        final int selectedColor =
                ThemeColors.getWhiteGrayColor(this, ApiEngineHelper.getDutyHelper().getIntValue("settings_theme", 0));
        root.setBackgroundColor(selectedColor);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_title);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The click posts CloseFavorites instead of finishing here;
        // onEventMainThread(CloseFavorites) then calls finish.
        toolbar.setNavigationOnClickListener(new EventClickListener<>(CloseFavorites.class));

        // Replaces the settings title set above, so the bar shows the favorites title.
        setToolbarTitle(getResources().getString(R.string.favorites_title));
        applyThemeColor();

        final View progressBar = findViewById(R.id.activity_progress_view);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false means no options menu is displayed.
        return false;
    }

    @Override public void onDestroy()
    {
        final String message = "onDestroy():" + this;

        if (EventBusHolder.getBus().isRegistered(this))
            EventBusHolder.getBus().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(final CloseFavorites event)
    {
        finish();
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Only the back key is consumed; other keys keep the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK)
        {
            return super.onKeyUp(keyCode, event);
        }

        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    @Override public void onPause()
    {
        // Stored values are committed on every pause.
        ApiEngineHelper.getDutyHelper().commitDutyValues();
        super.onPause();
    }

    @Override public void onResume()
    {
        super.onResume();
        // The tag check stops a later resume from stacking a second list on the one already added.
        if (!hasFavoritesFragment())
            new ShowListFavoritesFragment().postDelayed(100L);
    }

    public final boolean hasFavoritesFragment()
    {
        // Uses the class name as the tag, the same tag showFavoritesFragment adds with.
        return getSupportFragmentManager().findFragmentByTag(FavoritesListFragment.class.getName()) != null;
    }

    public final void showFavoritesFragment()
    {
        // The delayed event can arrive after a pause; then nothing is added, and the next onResume
        // posts again.
        if (getResumed())
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container_settings, new FavoritesListFragment(), FavoritesListFragment.class.getName());
            // fade transition
            transaction.setTransition(4099);
            transaction.commit();
        }
    }

    public final void setToolbarTitle(String title)
    {
        // A null title shows as an empty bar title.
        if (title == null)
            toolbar.setTitle("");
        else
            toolbar.setTitle(title);
    }

    public final void applyThemeColor()
    {
        // Returns early if called before onCreate has assigned the toolbar.
        if (toolbar == null) {
            return;
        }
        final int settingsTheme = ApiEngineHelper.getDutyHelper().getIntValue("settings_theme", 0);

        toolbar.setBackgroundColor(ThemeColors.getBarBgColor(getApplicationContext(), settingsTheme));

        ThemeColors.setStatusBarTheme(this, settingsTheme);
    }

    public void onEventMainThread(final ShowListFavoritesFragment event)
    {
        showFavoritesFragment();
    }

}
