/*
 * Wires up the navigation drawer of a BaseActivity: the toggle, the header, the menu list, a
 * bottom panel and a radio button. The constructor restores the radio flag, and initViews must run
 * next because most other methods use the views it looks up. After that, bus events refresh the
 * menu, move the selection or sync the radio flag. Taps on the radio button start or stop
 * SoundExoPlayerService and update the icon. saveState writes the flag back under the key the
 * constructor reads.
 */
package aux;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.event.HsUpdated;
import ru.belrolia.reader4.event.feed.SelectedNewsTab;
import ru.belrolia.reader4.event.settings.DoResetFeedsLists;
import ru.belrolia.reader4.event.settings.DoResetMain;
import ru.belrolia.reader4.event.sound_player.ServiceStatusAnswer;
import ru.belrolia.reader4.ui.view.BottomMenuPanelView;
import ru.belrolia.victory75.R;

public class MainMenuController
{
	public static final String TAG = "nq0";

	public BaseActivity activity;
	public Toolbar toolbar;
	public DrawerLayout drawerLayout;
	public ActionBarDrawerToggle drawerToggle;
	public RecyclerView mainMenuList;
	public ImageView headerBgImage;
	public LinearLayout headerLayout;
	public ArticleAdapter menuAdapter;
	public BottomMenuPanelView bottomPanel;
	public FloatingActionButton radioFab;
	public TextView radioText;
	/**
	 * Starts at -1, so applyThemeColors takes the light branch until setTheme supplies a value.
	 */
	public int theme = -1;
	/**
	 * Set right away by a button tap, then corrected by ServiceStatusAnswer events; saved in
	 * saveState and restored in the constructor under the same key.
	 */
	public boolean radioOn;


	public MainMenuController (BaseActivity activity, Toolbar toolbar, Bundle bundle)
	{
		this.activity = activity;
		this.toolbar = toolbar;
		radioOn = false;
		if (bundle != null) {
			// The key must match the one in saveState, or the flag will not survive a restore.
			radioOn = bundle.getBoolean("is radion ON");
		}
	}

	public boolean isDrawerOpen ()
	{
		return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START);
	}

	/**
	 * Needs initViews to have run first; unlike isDrawerOpen, this has no null check on
	 * drawerLayout.
	 */
	public void lockDrawer ()
	{
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	public void unlockDrawer ()
	{
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	public final void syncDrawerToggle()
	{
		// white drawer arrow icon
		drawerToggle.getDrawerArrowDrawable().setColor(-1);
	}

	/**
	 * Применяет тему для элементов
	 */
	public final void applyThemeColors()
	{
		// Only the value 1 picks the dark header; any other value, including the starting -1,
		// picks the light one.
		if(theme == 1)
		{
			headerLayout.setBackgroundColor(activity.getResources().getColor(R.color.nav_bar_menu_transparent_b_theme));
			headerBgImage.setImageResource(R.drawable.ic_drawer_bg_dark);
		}
		else
		{
			headerLayout.setBackgroundColor(activity.getResources().getColor(R.color.nav_bar_menu_transparent_w_theme));
			headerBgImage.setImageResource(R.drawable.ic_drawer_bg);
		}
	}


	public void refreshMenu()
	{
		MenuModel menu = ApiConstants.buildMenu();
		// The favorite button is made visible on every call, even when no menu is built.
		bottomPanel.favoriteButton.setVisibility(View.VISIBLE);
		// A null menu or item list keeps the adapter's current rows rather than clearing them.
		if(menu != null && menu.getItems() != null)
		{
			menuAdapter.updateDataSet(menu.getItems());
			menuAdapter.notifyDataSetChanged();
		}
	}

	public void onEventMainThread(ServiceStatusAnswer ssa)
	{
		// With an empty URL there is no radio, and the button is hidden, so any answer is ignored.
		String url = ApiConstants.getSourceUrl(60) ;
		if(TextUtils.isEmpty(url))
		{
			return;
		}
		if(!TextUtils.isEmpty(ssa.getPath()))
		{
			// The answer is about this stream. States 30 or 20 set the flag and 10 or 0 clear it.
			// Any other state leaves the flag as it is, but the icon is still redrawn and the
			// prevPath check is skipped.
			if(url.equalsIgnoreCase(ssa.getPath()))
			{
				if(ssa.getState() == 30 || ssa.getState() == 20)
				{
					radioOn = true;
				}
				if(ssa.getState() == 10 || ssa.getState() == 0 )
				{
					radioOn = false;
				}
				updateRadioFab();
				return;
			}
		}
		// Reached when the current path is empty or is another stream: if the stream left was this
		// radio, it has stopped.
		if(url.equalsIgnoreCase(ssa.getPrevPath()))
		{
			radioOn = false;
			updateRadioFab();
		}
	}

	public void closeDrawer()
	{
		drawerLayout.closeDrawer(Gravity.START);
	}

	public void initViews()
	{
		drawerLayout = activity.findViewById(R.id.drawer_layout);
		drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string
				.navigation_drawer_close);
		// The arrow is colored before syncState, so the first icon drawn is already white.
		syncDrawerToggle();
		drawerLayout.addDrawerListener(drawerToggle);
		drawerLayout.addDrawerListener(new MenuDrawerListener());
		drawerToggle.syncState();

		headerBgImage = activity.findViewById(R.id.nav_header_bg_imageView);
		headerLayout = activity.findViewById(R.id.nav_header_bg_layout);

		// Starts with an empty list; the real rows come from refreshMenu at the end of initViews.
		menuAdapter = new ArticleAdapter(new ArrayList<>(),null);
		menuAdapter.expandItemsAtStartUp();
		menuAdapter.setSelectable(false);
		menuAdapter.setClickable(false);
		menuAdapter.setEnabled(true);
		menuAdapter.setMode(0);
		menuAdapter.setDividers(false);
		menuAdapter.setDisplayHeadersAtStartUp(false);
		menuAdapter.setFooter(false);
		menuAdapter.setLoadingMoreAtStartUp(false);

		mainMenuList = activity.findViewById(R.id.listView_mainmenu);
		mainMenuList.setLayoutManager(new LinearLayoutManager(activity));
		mainMenuList.setAdapter(menuAdapter);
		mainMenuList.setHasFixedSize(true);

		// The check lets initViews run again without a second bus registration; unregisterEvents
		// undoes it.
		if(!EventBusHolder.getBus().isRegistered(this))
		{
			EventBusHolder.getBus().register(this);
		}
		bottomPanel = activity.findViewById(R.id.bottom_panel_main_menu);
		bottomPanel.searchButton.setVisibility(View.GONE);
		bottomPanel.favoriteButton.setVisibility(View.VISIBLE);
		bottomPanel.settingsButton.setVisibility(View.GONE);

		radioFab = activity.findViewById(R.id.nav_header_radio_fab);
		radioText = activity.findViewById(R.id.ui_nav_header_main_radio_text_view);


		// The same source URL as the event handler, so the button is shown only when the handler
		// can react.
		String url = ApiConstants.getSourceUrl(60) ;
		if(TextUtils.isEmpty(url)) {
			radioText.setVisibility(View.GONE);
			radioFab.setVisibility(View.GONE);
		} else {
			radioText.setVisibility(View.VISIBLE);
			radioFab.setVisibility(View.VISIBLE);
			radioFab.setImageResource(R.drawable.ic_fab_radio_play_w_theme);
			radioFab.setRippleColor(activity.getResources().getColor(R.color.date_black_sheme));
			radioFab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The flag is flipped before the service replies, so the icon changes at once;
					// a later ServiceStatusAnswer may set it again.
					radioOn = !radioOn;
					if (radioOn)
					{
						Intent intent = new Intent(view.getContext(), SoundExoPlayerService.class);
						intent.putExtra(SoundExoPlayerService.Companion.getRadioStreamKey(), true);
						intent.setAction("music.action.start");
						intent.setData(Uri.parse(url));
						// The track name extra is added only when the header text is not empty.
						if(!TextUtils.isEmpty(radioText.getText())) {
							intent.putExtra(SoundExoPlayerService.Companion.getTrackNameKey(), radioText.getText());
						}
						// On API 26 and up, startForegroundService is used for both start and
						// stop.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
						{
							view.getContext().startForegroundService(intent);
						}
						else
						{
							view.getContext().startService(intent);
						}
					}
					else
					{
						Intent intent = new Intent(view.getContext(), SoundExoPlayerService.class);
						intent.setAction("music.action.stop");

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
						{
							view.getContext().startForegroundService(intent);
						}
						else
						{
							view.getContext().startService(intent);
						}
					}
					updateRadioFab();
					String tag = TAG;
				}
			});
			radioText.setTypeface(FontCache.getInstance().getExtraBold());
		}

		Runnable loadRunnable = this::refreshMenu;
		loadRunnable.run();

		// Runs even when the button is hidden, so radioFab must have been looked up above.
		updateRadioFab();

		applyThemeColors();
	}


	public final void updateRadioFab() {
		// Reads the saved preference, not the theme field. Example: radioOn true with
		// settings_theme 1 gives the dark pause icon, and 0 gives the light one.
		int theme =  ApiEngineHelper.getPreferences().getIntValue("settings_theme", 0);
		int icon;
		if(radioOn) {
			icon = (theme == 0)?R.drawable.ic_fab_radio_pause_w_theme:R.drawable.ic_fab_radio_pause_b_theme;
		}else{
			icon = (theme == 0)?R.drawable.ic_fab_radio_play_w_theme:R.drawable.ic_fab_radio_play_b_theme;
		}
		radioFab.setImageResource(icon);
	}

	public void setSelectedFeedId(String feedId)
	{
		menuAdapter.selectById(feedId);
	}

	/**
	 * Saves the theme and then repaints the list, the panel, the arrow, the radio icon and the
	 * header. Only the list and panel have null checks, so this must follow initViews.
	 */
	public void setTheme(int theme)
	{
		this.theme = theme;
		ThemeHelper.saveTheme(theme);
		setDrawerBackground(this.theme);
		if (bottomPanel != null)
		{
			bottomPanel.setTheme(this.theme);
		}
		if(menuAdapter != null)
		{
			menuAdapter.notifyDataSetChanged();
		}
		syncDrawerToggle();
		updateRadioFab();
		applyThemeColors();
	}

	public final void setDrawerBackground(int theme)
	{
		if(mainMenuList != null)
		{
			// Does nothing before initViews, when mainMenuList is still null.
			mainMenuList.setBackgroundColor((ThemeColors.getMenuBgColor(mainMenuList.getContext(), theme)));
		}
	}

	public void saveState(Bundle bundle)
	{
		bundle.putBoolean("is radion ON", radioOn);
	}

	/**
	 * Each of these refresh handlers rebuilds the whole menu from ApiConstants.
	 */
	public void onEventMainThread(HsUpdated event)
	{
		refreshMenu();
	}

	public void unregisterEvents()
	{
		if(EventBusHolder.getBus().isRegistered(this))
		{
			EventBusHolder.getBus().unregister(this);
		}
	}

	public void onEventMainThread(DoResetFeedsLists event)
	{
		refreshMenu();
	}

	public void onEventMainThread(DoResetMain event)
	{
		refreshMenu();
	}

	public void onEventMainThread(SelectedNewsTab event)
	{
		String msg = "SelectedNewsTab feedId:" + event.getFeedId();

		// The selection follows the feed chosen elsewhere, in the same way as setSelectedFeedId.
		menuAdapter.selectById(event.getFeedId());
	}

}
