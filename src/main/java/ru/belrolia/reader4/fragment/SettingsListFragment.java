/*
 * Drives the settings screen with one RecyclerView and one FrameLayout. List screens get rows
 * built by items from stored values. Screens 2, 9 and 12 and the text pages 5, 8 and 11 are custom
 * views placed in the frame, and only one of frame and list is visible at a time. showScreen is
 * the single place that changes screen: it records the number, arms back handling away from the
 * root, swaps the content and posts the bar update. Bus events either open a screen or call
 * refresh. Row changes leave through the switch and click listeners and the
 * SelectEditionFromSettings event.
 */
package ru.belrolia.reader4.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import aux.ContentUserView;
import aux.DelimiterViewHolder;
import aux.EventBusHolder;
import aux.FeedStore;
import aux.FeedbackView;
import aux.PersonalOfficeView;
import aux.SettingHeaderViewHolder;
import aux.SettingItem;
import aux.SettingsClickListener;
import aux.SettingsSwitchListener;
import aux.ThemeColors;
import aux.TimeFormatter;
import aux.TypefaceSettingsView;
import ru.AppState;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.settings.CloseSettings;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.reader4.event.settings.DoShowAnotherSettingsScreen;
import ru.belrolia.reader4.event.settings.DoUpdateAllData;
import ru.belrolia.reader4.event.settings.DoUpdateDataManagement;
import ru.belrolia.reader4.event.settings.DoUpdateNotifications;
import ru.belrolia.reader4.event.settings.SelectEditionFromSettings;
import ru.belrolia.reader4.event.settings.UpdateSettingsBar;
import ru.belrolia.victory75.R;

/**
 * The settings screen's content: the root list of settings and the screens it opens, numbered as
 * DoShowAnotherSettingsScreen numbers them (1 sections, 2 text size, 3 notifications, 4 storage, 5 agreement, 8 privacy,
 * 9 feedback, 10 edition, 11 impressum, 12 personal office). Each change posts UpdateSettingsBar with the screen number
 * and title; back (the bar's arrow or the system back) returns from a screen to the root.
 */
public class SettingsListFragment extends BaseFragment {
    public static final int ROOT = 0;

    /**
     * Number last passed to showScreen. items and titleOf treat 0 and any number without its own
     * branch as the root list.
     */
    public int screen = ROOT;
    /**
     * Set through setLoading. While it is true, edition rows ignore taps.
     */
    public boolean loading;
    public RecyclerView list;
    public FrameLayout screenFrame;
    public final SettingsAdapter adapter = new SettingsAdapter();
    /**
     * Created disabled. showScreen enables it only away from the root, so at the root back goes on
     * to the activity's other handlers.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            showScreen(ROOT);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_list, container, false);
        list = view.findViewById(R.id.settings_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        screenFrame = view.findViewById(R.id.settings_screen_frame);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle owner, so the callback goes away with the view and is added
        // again if the view is recreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
        // The check keeps a recreated view from registering the fragment twice. onDestroyView
        // unregisters it.
        if (!EventBusHolder.getDefault().isRegistered(this)) {
            EventBusHolder.getDefault().register(this);
        }
        Bundle args = getArguments();
        // Arguments can open the text-size screen or the feedback screen directly, and the fonts
        // flag wins if both are set. With no arguments, or neither flag, the root list is shown.
        if (args != null && args.getBoolean("OPEN_FONTS_SETTINGS")) {
            showScreen(2);
        } else if (args != null && args.getBoolean("OPEN_FEEDBACK_SETTINGS")) {
            showScreen(9);
        } else {
            showScreen(ROOT);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops bus events from calling showScreen or refresh on views that
        // are being torn down.
        EventBusHolder.getDefault().unregister(this);
        screenFrame.removeAllViews();
        super.onDestroyView();
    }

    public boolean isAtRoot() {
        return screen == ROOT;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Only the alpha changes. Switch and click rows still react while loading, and only
        // edition rows check the flag.
        list.setAlpha(loading ? 0.5f : 1f);
    }

    public void refresh() {
        // While a custom screen fills the frame, the hidden list is left untouched. showScreen
        // rebuilds it when a list screen is shown again.
        if (screenFrame.getChildCount() == 0) adapter.setItems(items(screen));
    }

    public void onEventMainThread(DoShowAnotherSettingsScreen event) {
        showScreen(event.getTypeScreenSettings());
    }

    public void onEventMainThread(CloseSettings event) {
        // At the root this does nothing. From any other screen it returns to the root list.
        if (!isAtRoot()) showScreen(ROOT);
    }

    public void onEventMainThread(DoUpdateAllData event) {
        // These four events all rebuild the current rows from stored values. After DoResetStyle
        // the rebind also picks up the new theme, because onBindViewHolder reads it on each bind.
        refresh();
    }

    public void onEventMainThread(DoUpdateDataManagement event) {
        refresh();
    }

    public void onEventMainThread(DoUpdateNotifications event) {
        refresh();
    }

    public void onEventMainThread(DoResetStyle event) {
        refresh();
    }

    public void showScreen(int number) {
        screen = number;
        // Back is intercepted on every screen except the root.
        backCallback.setEnabled(number != ROOT);
        // Clearing first means the frame never holds more than one custom view.
        screenFrame.removeAllViews();
        View content = null;
        if (number == 2) {
            content = new TypefaceSettingsView(getActivity());
        } else if (number == 9) {
            content = new FeedbackView(getActivity());
        } else if (number == 12) {
            content = new PersonalOfficeView(getActivity(), getActivity());
        } else if (number == 5 || number == 8 || number == 11) {
            ContentUserView contentView = new ContentUserView(getActivity());
            // Screen 5 sets contentId 80, screen 8 sets 90, and screen 11 sets 170.
            contentView.contentId = number == 5 ? 80 : number == 8 ? 90 : 170;
            content = contentView;
        }
        if (content != null) {
            screenFrame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Exactly one of frame and list is visible. For screen 1, content stays null, so the list
        // shows the feed rows and the frame is gone.
        screenFrame.setVisibility(content == null ? View.GONE : View.VISIBLE);
        list.setVisibility(content == null ? View.VISIBLE : View.GONE);
        // List screens get fresh rows on every visit, so the switches show values stored since the
        // last visit.
        if (content == null) adapter.setItems(items(number));
        // Posted for every screen, the root included, with the title chosen by titleOf.
        new UpdateSettingsBar(number, getString(titleOf(number))).post();
    }

    /**
     * Returns a string resource id. 0 and unlisted numbers such as 6 or 7 fall to the general
     * settings title.
     */
    public static int titleOf(int number) {
        switch (number) {
            case 1: return R.string.settings_sections_title;
            case 2: return R.string.settings_text_size_title;
            case 3: return R.string.settings_notifications_title;
            case 4: return R.string.settings_storage_title;
            case 5: return R.string.settings_agreement_title;
            case 8: return R.string.settings_privacy_title;
            case 9: return R.string.setting_feedback;
            case 10: return R.string.settings_edition_title;
            case 11: return R.string.settings_impressum_title;
            case 12: return R.string.settings_personal_office_title;
            default: return R.string.settings_title;
        }
    }

    /** The rows of a list screen, with the switches showing the stored values. */
    public List<SettingItem> items(int number) {
        ApiEngineHelper store = ApiEngineHelper.getInstance();
        List<SettingItem> items = new ArrayList<>();
        if (number == 1) {
            for (Feed feed : FeedStore.getCustomizableFeeds()) {
                // Each feed has its own stored int. 2 hides the feed, 0 (also the default) hides
                // it only when the feed is optional, and any other value shows it. For example, an
                // optional feed with nothing stored starts unchecked, while a non-optional one
                // starts checked.
                String key = "settings_feed_enabled_" + feed.getId();
                int value = store.getIntValue(key, 0);
                items.add(new SettingItem(SettingItem.TYPE_SWITCH, "SHOW_FEED", feed.getTitle(), key, value != 2 && !(feed.isOptional() && value == 0)));
            }
        } else if (number == 3) {
            // The defaults here are what a switch shows when nothing is stored yet: notifications
            // on, and vibration, sound and light off.
            addSwitch(items, R.string.settings_notifications_title, store.getBooleanValue("settings_notification", true));
            addSwitch(items, R.string.settings_notifications_vibration, store.getBooleanValue("settings_notification_vibr", false));
            addSwitch(items, R.string.settings_notifications_sound, store.getBooleanValue("settings_notification_sound", false));
            addSwitch(items, R.string.setting_name_notification_led, store.getBooleanValue("settings_notification_led", false));
            addTime(items, R.string.setting_name_notification_silent_start_mode, "settings_notification_silent_start");
            addTime(items, R.string.setting_name_notification_silent_end_mode, "settings_notification_silent_stop");
        } else if (number == 4) {
            addClick(items, R.string.setting_name_clear_cache);
            addClick(items, R.string.setting_name_clear_article_cache);
            addClick(items, R.string.setting_name_reset);
        } else if (number == 10) {
            // A row is checked when its id equals the stored selection, or AppState.EDITION if
            // none is stored. The id and name arrays are read by the same index, so the names
            // array needs at least as many entries as the ids.
            String selected = store.getStringValue("settings_selected_editions", AppState.EDITION);
            String[] ids = getResources().getStringArray(R.array.settings_edition_ids);
            String[] names = getResources().getStringArray(R.array.settings_edition_names);
            for (int i = 0; i < ids.length; i++) {
                items.add(new SettingItem(SettingItem.TYPE_EDITION, ids[i], names[i], ids[i], ids[i].equals(selected)));
            }
        } else {
            // The root list, also used for any number without a branch: a look group, a reading
            // group and an app group, each opened by a header and separated by delimiters.
            items.add(new SettingItem(SettingItem.TYPE_HEADER, null, getString(R.string.settings_header_look), null, false));
            // Built inline rather than by addClick, so it passes null where addClick passes the
            // title text.
            items.add(new SettingItem(SettingItem.TYPE_CLICK, null, getString(R.string.settings_text_size_title), null, false));
            // The theme is stored as an int, and this switch is on only for value 1.
            // onBindViewHolder passes the same int to the holders for colours.
            addSwitch(items, R.string.setting_name_black_scheme, store.getIntValue("settings_theme", 0) == 1);
            addSwitch(items, R.string.setting_name_saturation, store.getBooleanValue("settings_image_saturation", false));
            addSwitch(items, R.string.setting_name_load_images, store.getBooleanValue("settings_loading_image", true));
            items.add(new SettingItem(SettingItem.TYPE_DELIMITER, null, null, null, false));
            items.add(new SettingItem(SettingItem.TYPE_HEADER, null, getString(R.string.settings_header_reading), null, false));
            addClick(items, R.string.settings_sections_title);
            addSwitch(items, R.string.setting_name_ordered_main_enabled, store.getIntValue("settings_ordered_main", 0) == 1);
            addSwitch(items, R.string.setting_name_unread_news, store.getBooleanValue("settings_unread_allowed", false));
            addSwitch(items, R.string.setting_name_update_mode, store.getBooleanValue("settings_auto_update", false));
            addSwitch(items, R.string.setting_name_validation_exit, store.getBooleanValue("settings_confirmed_exit", false));
            addSwitch(items, R.string.settings_enable_turn, store.getBooleanValue("settings_enable_turn", false));
            items.add(new SettingItem(SettingItem.TYPE_DELIMITER, null, null, null, false));
            items.add(new SettingItem(SettingItem.TYPE_HEADER, null, getString(R.string.settings_header_app), null, false));
            // The app group's tappable rows, made by addClick in this display order.
            for (int title : new int[]{R.string.settings_personal_office_title, R.string.settings_notifications_title,
                    R.string.settings_storage_title, R.string.settings_edition_title, R.string.setting_feedback,
                    R.string.settings_agreement_title, R.string.settings_privacy_title, R.string.settings_impressum_title}) {
                addClick(items, title);
            }
        }
        return items;
    }

    public void addSwitch(List<SettingItem> items, int title, boolean checked) {
        // Switch rows built here pass null in the two places the feed switches fill with
        // "SHOW_FEED" and the key, carrying only title and checked state.
        items.add(new SettingItem(SettingItem.TYPE_SWITCH, null, getString(title), null, checked));
    }

    public void addClick(List<SettingItem> items, int name) {
        items.add(new SettingItem(SettingItem.TYPE_CLICK, getString(name), getString(name), null, false));
    }

    /** A silent-mode row: the picker's key, with the stored time (if any) after the name. */
    public void addTime(List<SettingItem> items, int name, String key) {
        long time = ApiEngineHelper.getInstance().getLongValue(key, 0L);
        // A stored 0 means unset and shows the bare name. Otherwise a space and the formatted time
        // follow the name.
        String title = getString(name) + (time == 0L ? "" : " " + TimeFormatter.getInstance().formatTime(time));
        items.add(new SettingItem(SettingItem.TYPE_CLICK, getString(name), title, key, false));
    }

    public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<SettingItem> items = new ArrayList<>();

        public void setItems(List<SettingItem> items) {
            // The given list is kept as is, not copied, and every row is rebound.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the item's type constant. onCreateViewHolder maps it to the header,
            // delimiter or shared row layout.
            return items.get(position).getType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == SettingItem.TYPE_HEADER) {
                return new SettingHeaderViewHolder(inflater.inflate(R.layout.item_setting_header, parent, false));
            } else if (viewType == SettingItem.TYPE_DELIMITER) {
                return new DelimiterViewHolder(inflater.inflate(R.layout.item_setting_delimiter, parent, false));
            }
            // Switch, click and edition rows all share RowHolder and item_setting, and bind tells
            // them apart by type.
            return new RowHolder(inflater.inflate(R.layout.item_setting, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SettingItem item = items.get(position);
            // Read from the store on every bind, so rows rebound after a theme change get the new
            // colours.
            int theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
            if (holder instanceof SettingHeaderViewHolder) {
                ((SettingHeaderViewHolder) holder).setColorRes(theme);
                ((SettingHeaderViewHolder) holder).bind(item, items.size());
            } else if (holder instanceof DelimiterViewHolder) {
                ((DelimiterViewHolder) holder).setType(theme);
                ((DelimiterViewHolder) holder).bind(item, position);
            } else {
                ((RowHolder) holder).bind(item);
                ((RowHolder) holder).titleView.setTextColor(ThemeColors.getDescriptionTextSettingsColor(holder.itemView.getContext(), theme));
            }
        }
    }

    /** A switch row (SettingsSwitchListener), a tappable row (SettingsClickListener) or an edition row. */
    public class RowHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final CompoundButton switchView;
        /**
         * One listener per holder, pointed at the bound item on each bind, so a recycled row
         * changes the setting of the item it now shows.
         */
        public final SettingsSwitchListener switchListener = new SettingsSwitchListener();

        public RowHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.item_setting_title);
            switchView = view.findViewById(R.id.item_setting_switch);
        }

        public void bind(final SettingItem item) {
            titleView.setText(item.getTitle());
            // The bound item is kept as the row view's tag, so a listener given only the view can
            // reach it.
            itemView.setTag(item);
            // Detaching the listener before setChecked keeps a recycled row's programmatic check
            // from being reported as a change to the item it showed before.
            switchView.setOnCheckedChangeListener(null);
            // Click rows hide the switch. Edition rows show it only as a selected mark, since it
            // is made unclickable below.
            switchView.setVisibility(item.getType() == SettingItem.TYPE_CLICK ? View.GONE : View.VISIBLE);
            switchView.setChecked(item.isChecked());
            switchView.setClickable(item.getType() == SettingItem.TYPE_SWITCH);
            if (item.getType() == SettingItem.TYPE_SWITCH) {
                switchListener.setSettingItem(item);
                switchView.setOnCheckedChangeListener(switchListener);
                // Tapping anywhere on a switch row toggles the switch, which then reports through
                // the same listener as a direct tap.
                itemView.setOnClickListener(v -> switchView.toggle());
            } else if (item.getType() == SettingItem.TYPE_EDITION) {
                switchView.setClickable(false);
                itemView.setOnClickListener(v -> {
                    // Taps are ignored while loading and on the edition already selected. Only a
                    // different edition posts SelectEditionFromSettings, with the row's key twice
                    // and 0.
                    if (!loading && !item.isChecked()) {
                        new SelectEditionFromSettings(item.getKey(), item.getKey(), 0).post();
                    }
                });
            } else {
                // Each tappable row gets its own new SettingsClickListener.
                itemView.setOnClickListener(new SettingsClickListener());
            }
        }
    }
}
