/*
 * Shows a themed, animated popup that tells the user the app is outdated or that a newer release
 * exists. The mode comes from a boolean read out of the fragment arguments in onCreate, which runs
 * before onCreateView. onCreateView colours the layout from the saved theme setting, starts a
 * slide animation, and picks the title, body and button text according to that flag. The close
 * button either posts an exit event or pops this fragment, and the update button opens the store
 * listing, falling back from the market URI to the web page.
 */
package ru.belrolia.reader4.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import aux.ShareUtils;
import aux.ThemeColors;

import ru.AppState;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.event.ExitEvent;
import ru.belrolia.victory75.R;

public class DeprecatedPopupFragment extends BaseFragment {

    /**
     * Read from the "STATE" argument, so it stays false when no arguments are supplied and the
     * popup then shows the optional "new version available" texts.
     */
    public boolean isOldVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (null != args) {
            isOldVersion = args.getBoolean("STATE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Theme index 0 is used when the setting is absent, and both colours below are derived
        // from it.
        int theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);
        int background = ThemeColors.getWhiteGrayColor(getContext(), theme);
        int color = ThemeColors.getArticleTextColor(getContext(), theme);
        View root = inflater.inflate(R.layout.fragment_deprecated_popup, container, false);

        final View fragmentLayout = root.findViewById(R.id.fragment_deprecated_layout);
        fragmentLayout.setBackgroundColor(background);

        final Animation moveAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.deprecated_move);
        // Posting queues the animation on the view's message queue, so it starts after the current
        // layout pass instead of inside onCreateView.
        fragmentLayout.post(new Runnable() {
            @Override
            public void run() {
                fragmentLayout.startAnimation(moveAnimation);
            }
        });

        TextView closeBtn = (TextView) root.findViewById(R.id.close);

        closeBtn.setOnClickListener(v -> {
            // In old-version mode, closing sets the global exit flag and then posts
            // ExitEvent(true). Otherwise the back stack is popped only when isResumedState() is
            // true.
            if (isOldVersion) {
                AppState.isExit = true;
                new ExitEvent(true).post();
            } else if (isResumedState()) {
                getFragmentManager().popBackStack();
            }
        });

        TextView dialogTitle = (TextView) root.findViewById(R.id.deprecated_dlg_title);
        TextView dialogContent = (TextView) root.findViewById(R.id.deprecated_dlg_content);

        dialogTitle.setTextColor(color);

        if (isOldVersion) {
            closeBtn.setText(getString(R.string.close));
            dialogTitle.setText(getString(R.string.deprecated_dlg_title_old_version));
            dialogContent.setText(getString(R.string.deprecated_dlg_content_old_version));
        } else {
            closeBtn.setText(getString(R.string.deprecated_dlg_latter_action));
            dialogTitle.setText(getString(R.string.deprecated_dlg_title_new_version_available));
            dialogContent.setText(getString(R.string.deprecated_dlg_content_new_version_available));
        }

        TextView updateOptional = (TextView) root.findViewById(R.id.update);
        updateOptional.setOnClickListener(v -> {
            // open the app's store listing
            openMarketApp();
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the web listing URL from the package name, so package "a.b" gives
     * "...details?id=a.b". If nothing resolves the intent, the method does nothing, and any
     * exception is only printed.
     */
    public final void openWebStorePage() {
        String appPackageName = getActivity().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        if (ShareUtils.canResolve(getActivity(), intent)) {
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries the market scheme first. If canResolve reports no handler, or startActivity throws
     * ActivityNotFoundException, it falls back to openWebStorePage.
     */
    public final void openMarketApp() {
        String appPackageName = getActivity().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        if (ShareUtils.canResolve(getActivity(), intent)) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                openWebStorePage();
                e.printStackTrace();
            }
        } else {
            openWebStorePage();
        }
    }
}
