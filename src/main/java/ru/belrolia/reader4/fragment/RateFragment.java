/*
 * Shows a themed rating prompt that slides into view, stores the user's star choice through
 * SettingsStore, and asks the host to dismiss it by posting a HideRateFragmentEvent. Building the
 * view stamps the prompt time and clears the need-rating flag, so showing the prompt counts as
 * shown. A five-star rating hides the prompt, then opens the store listing after a short delay.
 * openAppStorePage tries the market URI first and falls back to the web listing.
 */
package ru.belrolia.reader4.fragment;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import aux.ShareUtils;
import aux.ThemeColors;
import aux.SettingsStore;
import aux.CrashReporter;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.HideRateFragmentEvent;
import ru.belrolia.victory75.R;

public class RateFragment extends BaseFragment {

    /**
     * Assigned in onCreateView and read by every click listener, so the listeners rely on
     * onCreateView having run.
     */
    public RatingBar ratingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rating, container, false);
        // An unset theme reads as 0; the index picks both the background and the text color.
        int currentTheme = ApiEngineHelper.getPreferences().getIntValue("settings_theme", 0);
        int backColor = ThemeColors.getWhiteGrayColor(getContext(), currentTheme);
        int textColor = ThemeColors.getArticleTextColor(getContext(), currentTheme);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        ((TextView) view.findViewById(R.id.rating_text_1)).setTextColor(textColor);
        view.findViewById(R.id.rateBtn).setOnClickListener(v -> {
            // Clicks are dropped while isResumedState() is false, so nothing is stored or posted
            // then.
            if(!isResumedState()) {
                return;
            }
            // Zero stars keeps the prompt open and only shows a toast.
            if (ratingBar.getRating() == 0) {
                Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.feedback_rating_is_empty), Toast.LENGTH_LONG).show();
                return;
            }
            // The cast truncates half stars, so 4.5 becomes 4 and takes the below-five branch;
            // only a full 5.0 reaches the store path.
            int ratingInt = (int) ratingBar.getRating();

            if (ratingInt < 5) {
                SettingsStore.setLastRating(ratingInt);
                // Passes completed as true for ratings 1 to 4.
                hideFragment(true);

            } else {
                SettingsStore.setLastRating(5);
                hideFragment(false);

                // The store opens 100 ms later on the main looper, after the hide event has been
                // posted.
                Handler handler = new Handler(getActivity().getMainLooper());
                handler.postDelayed(
                        RateFragment::openAppStorePage,
                        100);
            }
        });
        view.findViewById(R.id.close_btn).setOnClickListener(v -> {
            if(!isResumedState()) {
                return;
            }
            // Close turns off future prompts and still saves the current rating, which may be 0.
            SettingsStore.disableRatingPrompt();
            SettingsStore.setLastRating(((int) ratingBar.getRating()));
            hideFragment(false);
        });

        view.findViewById(R.id.laterBtn).setOnClickListener(v -> {
            if(!isResumedState()) {
                return;
            }
            // Later saves the rating but leaves the prompt enabled.
            SettingsStore.setLastRating(((int) ratingBar.getRating()));
            hideFragment(false);
        });

        FrameLayout layout = (FrameLayout) view.findViewById(R.id.fragment_rating_layout);
        layout.setBackgroundColor(backColor);
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rating_move);
        // Queued with post so the slide-in animation starts only once the layout has been
        // attached.
        layout.post(() -> layout.startAnimation(animation));

        SettingsStore.setTimestampLastRating(System.currentTimeMillis());
        SettingsStore.setNeedRating(false);

        return view;
    }

    // Opens the app's store page, falling back to the web listing
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void openAppStorePage() {
        // Static and driven by the application instance, so it returns without acting if that
        // instance is null.
        if (ReaderApp.getInstance() == null) {
            return;
        }
        String packageName = ReaderApp.getInstance().getPackageName();
        int version = Build.VERSION.SDK_INT;
        Intent intent = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT ? new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=" + packageName)) : new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=" + packageName));
        // API 19 and lower get CLEAR_WHEN_TASK_RESET, newer versions get NEW_DOCUMENT; NEW_TASK is
        // needed because the start comes from a non-activity context.
        if (version <= 19) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        final Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        if (version <= 19) {
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // If the market intent starts, the method returns; an ActivityNotFoundException is ignored
        // silently, other exceptions are reported, and control falls through to the web intent.
        if (ShareUtils.canResolve(ReaderApp.getInstance(), intent)) {
            try {
                ReaderApp.getInstance().startActivity(intent);
                return;
            } catch (Exception e) {
                if (!(e instanceof ActivityNotFoundException)) {
                    CrashReporter.logException(e);
                }
            }
        }

        // When neither intent resolves, nothing opens and no error is shown.
        if (ShareUtils.canResolve(ReaderApp.getInstance(), webIntent)) {
            try {
                ReaderApp.getInstance().startActivity(webIntent);
            } catch (Exception e) {
                if (!(e instanceof ActivityNotFoundException)) {
                    CrashReporter.logException(e);
                }
            }
        }
    }

    /**
     * The completed flag travels in the event; this class sets it to true only for ratings below
     * five.
     */
    public final void hideFragment(boolean completed) {
        new HideRateFragmentEvent(completed).post();
    }
}
