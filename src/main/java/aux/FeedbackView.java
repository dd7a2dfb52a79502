/*
 * A feedback form view that inflates its layout when attached, applies theme colors, restores a
 * saved email and message draft, and shows a remaining-character counter for the message. Sending
 * runs through bus events: a send-click event checks the message, saves the draft, starts
 * FeedbackTask and shows the loading overlay. A sent event then shows the success or error overlay
 * and, three seconds later, either navigates back or hides the error overlay. Detaching
 * unregisters from the bus, hides the keyboard and saves the draft to SettingsStore, so the draft
 * survives between attachments.
 */
package aux;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.asynctask.FeedbackTask;
import ru.belrolia.reader4.event.settings.DoFeedbackSendSettingsClicked;
import ru.belrolia.reader4.event.settings.DoFeedbackSent;
import ru.belrolia.victory75.R;

public class FeedbackView extends RelativeLayout {

    public EditText emailText;
    public EditText messageText;
    public TextInputLayout emailInputLayout;
    /**
     * Shows the character counter or the empty-message warning written by updateCharacterCount,
     * not send errors.
     */
    public TextView errorContentText;
    public RelativeLayout sentSuccessScreen;
    public RelativeLayout loadingScreen;
    public RelativeLayout sentErrorScreen;
    public ScrollView scrollView;

    public FeedbackView(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inflating only when there are no children stops a re-attach from adding a second copy of
        // the layout; when already inflated, the lookups below search this view itself.
        View view = getChildCount() == 0 ? inflate(getContext(), R.layout.content_feedback, this) : this;

        // Guards against registering the same view twice if it is attached again.
        if (!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }

        // Theme index comes from preferences and falls back to 0 when unset.
        int colorTheme = ApiEngineHelper.getPreferences().getIntValue("settings_theme", 0);
        int backgroundColor = ThemeColors.getWhiteGrayColor(getContext(), colorTheme);
        setBackgroundColor(backgroundColor);
        int articleTextColor = ThemeColors.getArticleTextColor(getContext(), colorTheme);

        emailText = view.findViewById(R.id.email_text);
        emailText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailInputLayout = view.findViewById(R.id.email_text_input);
        sentSuccessScreen = view.findViewById(R.id.sent_success_screen);
        sentErrorScreen = view.findViewById(R.id.sent_error_screen);
        loadingScreen = view.findViewById(R.id.loading_screen);
        messageText = view.findViewById(R.id.edit_text);
        errorContentText = view.findViewById(R.id.error_content_text);
        scrollView = view.findViewById(R.id.scroll_view);
        messageText.setTextColor(articleTextColor);
        emailText.setTextColor(articleTextColor);
        loadingScreen.setBackgroundColor(backgroundColor);
        sentErrorScreen.setBackgroundColor(backgroundColor);
        sentSuccessScreen.setBackgroundColor(backgroundColor);

        // loadDraft null-checks the fields, so it must run after they are bound or it restores
        // nothing. The counter then reflects the restored text, e.g. a 120-character draft shows
        // 380 of 500 left.
        loadDraft();
        updateCharacterCount(messageText.length(), false);

        emailText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Refreshes the counter on every edit with ignoreEmptyMessage false, so clearing the field
        // while typing shows the count rather than the empty-message warning.
        messageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                updateCharacterCount(length, false);
            }
        });
    }

    @Override public void onDetachedFromWindow() {
        if (EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().unregister(this);
        }
        hideKeyboard();
        // Saving on detach keeps typed text across leaving and reopening the screen.
        saveDraft();
        super.onDetachedFromWindow();
    }

    public void onEventMainThread(DoFeedbackSent event) {
        if (event.isSuccess()) {
            hideKeyboard();
            emailText.setText("");
            messageText.setText("");
            // Clears the stored draft as well as the fields, so a sent message is not restored on
            // the next attach.
            SettingsStore.setFeedbackText(null);
            SettingsStore.setFeedbackEmail(null);
            showSuccessScreen();
        } else {
            showErrorScreen();
        }
        // Runs for both outcomes: after 3 seconds success navigates back, failure hides the error
        // overlay and returns to the form.
        scheduleErrorHide(event.isSuccess());
    }

    public final void loadDraft() {
        if (emailText != null) {
            emailText.setText(SettingsStore.getFeedbackEmail());
        }
        if (messageText != null) {
            messageText.setText(SettingsStore.getFeedbackText());
        }
    }

    public final void saveDraft() {
        if (emailText != null) {
            SettingsStore.setFeedbackEmail(emailText.getText().toString());
        }
        if (messageText != null) {
            SettingsStore.setFeedbackText(messageText.getText().toString());
        }
    }

    /**
     * The loading overlay is hidden here and in showSuccessScreen, ending the state started by
     * showLoadingScreen.
     */
    public final void showErrorScreen() {
        sentErrorScreen.setVisibility(View.VISIBLE);
        loadingScreen.setVisibility(View.GONE);
    }

    public final void showLoadingScreen() {
        loadingScreen.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        try {
            // Takes the window token from the message field if it has focus, else from the email
            // field; any exception is printed and ignored.
            View view = messageText.isFocused() ?  messageText : emailText;
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showSuccessScreen() {
        sentSuccessScreen.setVisibility(View.VISIBLE);
        loadingScreen.setVisibility(View.GONE);
    }

    // Returns true when the message is empty and empty messages are not accepted.
    public final boolean updateCharacterCount(int length, boolean ignoreEmptyMessage) {
        String warningMsg;
        boolean isEmpty;
        int warningColor;
        // With length 480, charsLeft is 20 and the counter uses the normal warning color; at
        // exactly 500 it is 0 and turns urgent red.
        int charsLeft = 500 - length;
        // The empty-message warning applies only when the caller asks for it, which the send path
        // does.
        if (ignoreEmptyMessage && length == 0) {
            warningMsg = getResources().getString(R.string.feedback_warn_2);
            isEmpty = true;
            warningColor = R.color.urgent_red;
        } else {
            warningMsg = String.format(getResources().getString(R.string.feedback_warn_1), charsLeft, 500);
            warningColor = charsLeft == 0 ? R.color.urgent_red : R.color.feedback_warning_color;
            isEmpty = false;
        }
        errorContentText.setText(warningMsg);
        errorContentText.setTextColor(getResources().getColor(warningColor));
        return isEmpty;
    }

    public void scheduleErrorHide(final boolean goBackAfter) {
        // Posted on the app's main handler with a fixed 3000 ms delay; the runnable holds this
        // view and runs even if the view was detached meanwhile.
        ReaderApp.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override public void run() {
                if (goBackAfter) {
                    goBack();
                } else {
                    sentErrorScreen.setVisibility(View.GONE);
                }
            }
        }, 3000);
    }

    public final void goBack() {
        hideKeyboard();
        // The context must be a BaseActivity; any other context makes this cast throw.
        BaseActivity appContext = (BaseActivity) getContext();
        // Back navigation is skipped for a finishing or destroyed activity; an exception from
        // onBackPressed is reported to CrashReporter instead of propagating.
        if (!appContext.isDestroyed() && !appContext.isFinishing()) {
            try {
                appContext.onBackPressed();
            } catch (Exception e) {
                CrashReporter.report(e);
            }
        }
    }

    public void onEventMainThread(DoFeedbackSendSettingsClicked event) {
        // A non-empty message is saved as a draft before the task starts, so it persists if
        // sending fails.
        if (!updateCharacterCount(messageText.length(), true)) {
            saveDraft();
            new FeedbackTask().execute("null", new Void[0]);
            showLoadingScreen();
        } else {
            // An empty message posts a failed sent event, which this view receives to show the
            // error overlay and hide it 3 seconds later, leaving the red warning text in place.
            new DoFeedbackSent(false).post();
        }
    }
}
