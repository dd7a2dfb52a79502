/*
 * A bottom menu bar. On construction it inflates its layout into itself and finds three
 * SwitchedButton children for search, favorites and settings. Each button gets a checked icon, an
 * unchecked icon and its own click listener, and all three start unchecked. setTheme picks the
 * bar's background colour from an int.
 */
package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import aux.SearchClickListener;
import aux.ReaderClickListener;
import aux.FavoritesClickListener;

import ru.belrolia.victory75.R;

public class BottomMenuPanelView extends LinearLayout {

    /**
     * Last value passed to setTheme, 0 until then; the constructors set no background from it.
     */
    public int theme;
    public SwitchedButton searchButton;
    public SwitchedButton favoriteButton;
    public SwitchedButton settingsButton;

    /**
     * Every constructor runs initView after super, so the buttons exist once any constructor
     * returns.
     */
    public BottomMenuPanelView(Context context) {
        super(context);
        initView();
    }

    public BottomMenuPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BottomMenuPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BottomMenuPanelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void setTheme(int theme) {
        this.theme = theme;
        // Only 1 selects the first colour; 0 and any other value, such as 2 or -1, get the same
        // fallback colour.
        if (theme == 1) {
            setBackgroundColor(getResources().getColor(R.color.menu_bottom_panel_background_b_theme));
        } else if (theme == 0) {
            setBackgroundColor(getResources().getColor(R.color.menu_bottom_panel_background_w_theme));
        } else {
            setBackgroundColor(getResources().getColor(R.color.menu_bottom_panel_background_w_theme));
        }
    }

    public final void initView() {
        // Inflating with this as root attaches the layout's views here, so the lookups below find
        // them; each cast assumes the id names a SwitchedButton.
        inflate(getContext(), R.layout.view_bottom_menu_panel, this);
        searchButton = (SwitchedButton) findViewById(R.id.switch_search_button);
        favoriteButton = (SwitchedButton) findViewById(R.id.switch_favorite_button);
        settingsButton = (SwitchedButton) findViewById(R.id.switch_settings_button);

        // setResources takes the checked icon first, then the unchecked icon, then the click listener.
        searchButton.setResources(R.drawable.menu_icon_search_on, R.drawable.menu_icon_search, new SearchClickListener());
        favoriteButton.setResources(R.drawable.menu_icon_fav_on, R.drawable.menu_icon_fav, new FavoritesClickListener());
        settingsButton.setResources(R.drawable.menu_icon_settings_on, R.drawable.menu_icon_settings, new ReaderClickListener());

        // Buttons start unchecked, so each shows its unchecked icon first.
        searchButton.setUnchecked();
        favoriteButton.setUnchecked();
        settingsButton.setUnchecked();
    }
}
