/*
 * Shows the user's favorite articles in a vertical list, with an empty state, item removal that
 * can be undone from a snackbar, and theme switching. The fragment registers with an event bus
 * when its view is created and unregisters when the view is destroyed. All results arrive through
 * onEventMainThread callbacks. Each resume starts a background thread that stores a fresh
 * FavoriteBundle in the field and asks a helper to load favorites into it; the matching bundle
 * event then fills the adapter. Removal events hide an item until undo or pause, and pausing
 * commits pending removals.
 */
package ru.belrolia.reader4.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aux.AnimatedItemDivider;
import aux.ArticleListAdapter;
import aux.DividerSpec;
import aux.EventBusHolder;
import aux.FontCache;
import aux.ProgressHelper;
import aux.RestoreFavoriteClickListener;
import aux.ThemeColors;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.event.favorite.FavoriteBundle;
import ru.belrolia.reader4.event.favorite.FavoriteToPendingRemoval;
import ru.belrolia.reader4.event.favorite.RestoreActionFavoriteSnackBar;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.victory75.R;

public class FavoritesListFragment extends BaseFragment {

    public View progressView;
    /**
     * Marks the most recent load; bundle events that are not equal to it are ignored, so only the
     * latest load's results reach the list.
     */
    public FavoriteBundle favoriteBundle;
    public RestoreFavoriteClickListener undoListener;
    public RecyclerView recyclerView;
    public ArticleListAdapter adapter;
    public AnimatedItemDivider decoration;
    public TextView emptyTextView;
    public ImageView logoView;
    public int theme;
    public ArrayList<IArticle> articles;
    public ProgressHelper progressController;
    /**
     * Tracks whether the divider decoration is attached, so it is added at most once; it goes up
     * on a pending removal and down on a restore.
     */
    public int decorationCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard keeps the fragment from registering twice on the bus.
        if (!EventBusHolder.getInstance().isRegistered(this))
            EventBusHolder.getInstance().register(this);

        View view = inflater.inflate(R.layout.fragment_favorites, container, false);

        // The theme is read at view creation and again on a style reset; updateTheme reuses this stored value.
        theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);

        logoView = view.findViewById(R.id.fragment_favorites_image_logo);
        emptyTextView = view.findViewById(R.id.fragment_favorites_no_articles_text_view);

        progressView = view.findViewById(R.id.fragment_favorites_big_progress_view);
        progressController = new ProgressHelper(progressView, R.color.accent_color_w_theme);

        emptyTextView.setTypeface(FontCache.getInstance().getBold());

        // Both start hidden; the bundle event later decides whether the empty state is shown.
        hideEmptyState();
        hideProgress();

        recyclerView = view.findViewById(R.id.fragment_favorites_list);

        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager vertical = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(vertical);
        adapter = new ArticleListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        setupList();

        if (null == savedInstanceState) {
            getArguments();
        }

        return view;
    }

    public final void hideProgress() {
        progressController.hide();
        logoView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    public final void setupList() {
        decoration = new AnimatedItemDivider();
        // The touch helper is attached here, but the divider decoration is only added to the list
        // once a removal is pending.
        ItemTouchHelper builder = new ItemTouchHelper(new DividerSpec(0, 12));
        builder.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDestroyView() {

        if (EventBusHolder.getInstance().isRegistered(this))
            EventBusHolder.getInstance().unregister(this);

        super.onDestroyView();
    }

    public final void hideEmptyState() {
        logoView.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);
    }

    public final void showEmptyState() {
        logoView.setVisibility(View.VISIBLE);
        emptyTextView.setVisibility(View.VISIBLE);
    }

    public final void setEmptyStateVisible(boolean isVisible) {
        if (isVisible) {
            showEmptyState();
        } else {
            hideEmptyState();
        }
    }

    public void onEventMainThread(DoResetStyle event) {
        // Events can arrive while the fragment is detached, and updateTheme needs a context and a
        // live adapter.
        if (!isAdded())
            return;

        if (null == adapter) {
            return;
        }
        theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);
        updateTheme();
    }

    @Override
    public void onPause() {
        if (null != adapter) {
            // Finalizes any removal still waiting for undo before the screen goes away.
            adapter.commitRemoval();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading runs off the main thread. The bundle is replaced before the load starts, so a
        // result from an earlier load fails the equals check in the bundle handler.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                FavoritesListFragment.setFavoriteBundle(FavoritesListFragment.this, new FavoriteBundle());
                ApiEngineHelper.getDutyHelperToken().loadFavoriteArticles(
                        ReaderApp.getInstance(),
                        FavoritesListFragment.getFavoriteBundle(FavoritesListFragment.this));
            }
        };

        thread.start();

        // Applies the stored theme at once; the list contents arrive later through the bundle
        // event.
        updateTheme();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    public void onEventMainThread(FavoriteBundle bundle) {

        if (!bundle.equals(favoriteBundle))
            return;

        hideProgress();

        // A null list and an empty list are treated the same. For example, a null list becomes a
        // new empty list, articles is never left null, and the empty state becomes visible.
        if (null != bundle.getList() && !bundle.getList().isEmpty()) {
            articles = bundle.getList();
        } else {
            articles = new ArrayList<IArticle>();
        }

        setEmptyStateVisible(articles.isEmpty());

        adapter.setArticles(articles);
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(FavoriteToPendingRemoval favoriteToPendingRemoval) {
        final int currentPosition = favoriteToPendingRemoval.getPosition();
        if (null == adapter) {
            return;
        }
        // Only the first pending removal adds the decoration: decorationCount goes from 0 to 1,
        // and later removals skip this step.
        if (decorationCount < 1) {
            recyclerView.addItemDecoration(decoration);
            decorationCount++;
        }

        // If the adapter does not remove anything, there is no snackbar and the empty state is
        // left unchanged.
        if (!adapter.removeArticle(currentPosition)) {
            return;
        }

        // A single listener is created lazily and reused for every snackbar.
        if (undoListener == null) {
            undoListener = new RestoreFavoriteClickListener();
        }

        // Removing the last item shows the empty state while undo is still possible; a restore
        // hides it again.
        if (adapter.getItemCount() == 0) {
            setEmptyStateVisible(true);
        }

        Snackbar.make(recyclerView, R.string.favorites_snackbar_message, Snackbar.LENGTH_LONG)
                .setAction(R.string.favorites_snackbar_action_restore_message, undoListener)
                .show();
    }

    public void onEventMainThread(RestoreActionFavoriteSnackBar restoreActionFavoriteSnackBar) {
        if (null == adapter) {
            return;
        }

        // Detaches the decoration and resets the count to 0, so the next pending removal adds it
        // again.
        if (decorationCount > 0) {
            recyclerView.removeItemDecoration(decoration);
            decorationCount--;
        }

        adapter.restoreArticle();

        // The empty state is hidden only if the restore left items in the list.
        if (0 != adapter.getItemCount()) {
            setEmptyStateVisible(false);
        }
    }

    public final void updateTheme() {
        recyclerView.setBackgroundColor(ThemeColors.getFavouritesListBgColor(getContext(), theme));
        adapter.setTheme(theme);
        // Theme 0 uses the plain grey logo; any other theme value uses the alternate drawable.
        int logoRes = (theme == 0)
                ? R.drawable.ic_ria_logo_grey : R.drawable.ic_ria_logo_grey_b_theme;
        logoView.setImageResource(logoRes);
    }

    /**
     * Static accessors let the anonymous loading thread read and replace the bundle field.
     */
    public static FavoriteBundle getFavoriteBundle(FavoritesListFragment fragment) {
        return fragment.favoriteBundle;
    }

    public static FavoriteBundle setFavoriteBundle(FavoritesListFragment fragment, FavoriteBundle favoriteBundle) {
        fragment.favoriteBundle = favoriteBundle;
        return favoriteBundle;
    }
}
