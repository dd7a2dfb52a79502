/*
 * Shows a personal account screen in one of two states: a login form (email, password, Facebook
 * and VK buttons) or a profile panel (avatar, name, email, exit button). onAttachedToWindow
 * inflates the layout once, wires every listener, and picks the state from whether the stored
 * login token is empty. Login and profile requests start background tasks and show a progress
 * overlay. Results come back as event-bus events handled on the main thread, which switch panel
 * visibility, load the profile or show an error snackbar. The vkLoginRequested flag decides
 * whether an activity result goes to the VK SDK or to the Facebook callback manager, and the view
 * is subscribed to the bus only while attached.
 */
package aux;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.settings.DoLoginSent;
import ru.belrolia.reader4.event.settings.DoLoginSettingsClicked;
import ru.belrolia.reader4.event.settings.DoLogoutSent;
import ru.belrolia.reader4.event.settings.DoProfileDownloaded;
import ru.belrolia.reader4.event.settings.DoSettingsOnActivityResult;
import ru.belrolia.reader4.ui.view.ProgressView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.victory75.R;

/**
 * All view fields are public and are assigned in onAttachedToWindow, not in the constructor, so
 * they stay null until the first attach; fillEmail checks for null and hideKeyboard catches
 * exceptions for that reason.
 */
public class PersonalOfficeView extends RelativeLayout {
    public Activity activity;
    public Button exitButton;
    public EditText passwordEditText;
    public EditText emailEditText;
    public CircleImageView avatarImage;
    public ProgressView progressView;
    public TextView nameText;
    public TextView loginText;
    public TextView errorText;
    public TextView registerText;
    public TextView socialRegisterText;
    public RelativeLayout errorScreen;
    public RelativeLayout screenLayout;
    public RelativeLayout bottomLayout;
    public TextInputLayout emailInputLayout;
    public TextInputLayout passwordInputLayout;
    public LoginButton facebookLoginButton;
    public Button vkLoginButton;
    public TextView changeDataText;
    /**
     * Set true only by the VK button and cleared by the exit button or once a VK activity result
     * has been handled; while it is true, the next activity result is given to the VK SDK instead
     * of the Facebook callback manager.
     */
    public boolean vkLoginRequested;
    /**
     * Recreated on every attach; the Facebook button callbacks fire only when activity results are
     * passed to it in onEventMainThread(DoSettingsOnActivityResult).
     */
    public CallbackManager callbackManager;
    public Context context;
    public ScrollView scrollView;
    public ScrollView loginScrollView;
    public int theme;

    public PersonalOfficeView(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        vkLoginRequested = false;
        // The theme is read once, with a default of 0, so a later theme change does not restyle an
        // existing view; a value of 1 selects the black resources throughout, and any other value
        // selects the regular ones.
        theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inflates only when the view has no children yet, so a second attach reuses the existing
        // hierarchy instead of adding a duplicate copy of the layout.
        View rootView = getChildCount() == 0 ? RelativeLayout.inflate(getContext(), R.layout.content_personal_office, this) : this;
        // The check avoids a second registration when the view is detached and attached again.
        if (!EventBusHolder.getDefault().isRegistered(this)) {
            EventBusHolder.getDefault().register(this);
        }
        setBackgroundColor(ThemeColors.getWhiteGrayColor(getContext(), theme));

        int screenWidth = ReaderApp.getInstance().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = ReaderApp.getInstance().getResources().getDisplayMetrics().heightPixels;

        int margin = ReaderApp.getInstance().getResources().getDimensionPixelSize(R.dimen.pers_office_horz_margin);
        int vertMargin;
        // Width below height counts as portrait; a square screen gets the landscape vertical
        // margin.
        if (screenWidth < screenHeight) {
            vertMargin = ReaderApp.getInstance().getResources().getDimensionPixelSize(R.dimen.pers_office_portrait_vert_margin);
        } else {
            vertMargin = ReaderApp.getInstance().getResources().getDimensionPixelSize(R.dimen.pers_office_landscape_vert_margin);
        }

        scrollView = (ScrollView) rootView.findViewById(R.id.personal_office_scroll_view);
        loginScrollView = (ScrollView) rootView.findViewById(R.id.personal_office_login_scroll_view);
        screenLayout = (RelativeLayout) rootView.findViewById(R.id.personal_office_screen);
        screenLayout.setPadding(margin, vertMargin, margin, 0);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.personal_office_screen_bottom);

        avatarImage = (CircleImageView) rootView.findViewById(R.id.personal_office_avatar_image);
        avatarImage.setBorderColor(ThemeColors.getPersonalOfficeAvatarBorderColor(getContext(), theme));

        nameText = (TextView) rootView.findViewById(R.id.personal_office_name_text);
        nameText.setTextColor(ThemeColors.getPersonalOfficeNameTextColor(getContext(), theme));
        nameText.setTypeface(FontCache.getInstance().getItalic());

        loginText = (TextView) rootView.findViewById(R.id.personal_office_login_text);
        loginText.setTextColor(ThemeColors.getPersonalOfficeLoginTextColor(getContext(), theme));
        loginText.setTypeface(FontCache.getInstance().getRegularSmallCell());

        changeDataText = (TextView) rootView.findViewById(R.id.personal_office_change_data_text);
        changeDataText.setTextColor(ThemeColors.getPersonalOfficeChangeDataTextColor(getContext(), theme));
        changeDataText.setTypeface(FontCache.getInstance().getBoldItalic());
        changeDataText.setLinkTextColor(ThemeColors.getPersonalOfficeChangeDataTextColor(getContext(), theme));
        // Wraps the localized label in a single anchor, with a space on each side, pointing at a
        // FeedStore page URL.
        CharSequence textWithLink = Html.fromHtml(" <a href=\"" + FeedStore.getPageUrl(260) + "\">" + getResources().getString(R.string.personal_office_change_data_text) + "</a> ");
        SpannableStringBuilder textToName = new SpannableStringBuilder(textWithLink);
        // Each URLSpan from Html.fromHtml is swapped for a ClickableSpan, so a tap goes through
        // ShareUtils.openUrl instead of the span's default link handling.
        for (URLSpan span : textToName.getSpans(0, textWithLink.length(), URLSpan.class)) {
            makeLinkClickable(textToName, span);
        }
        changeDataText.setText(textToName);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans and the
        // link does nothing.
        changeDataText.setMovementMethod(LinkMovementMethod.getInstance());

        exitButton = (Button)rootView.findViewById(R.id.personal_office_exit_button);
        exitButton.setTypeface(FontCache.getInstance().getItalic());
        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout order: clear the VK flag and password, clear the stored token, name and
                // email, sign out of both SDKs, switch to the login form, then post DoLogoutSent
                // and report a Login screen view; the email field keeps its text, and saveEmail
                // will store it again on detach because the login form is now visible.
                vkLoginRequested = false;
                passwordEditText.setText("");
                SettingsStore.setLoginToken(null);
                SettingsStore.setProfileDisplayName(null);
                SettingsStore.setLoginEmail(null);
                LoginManager.getInstance().logOut();
                VKSdk.logout();
                loginScrollView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.INVISIBLE);
                screenLayout.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.INVISIBLE);
                new DoLogoutSent(true).post();

                Analytics.Builder builder = new Analytics.Builder();
                builder.setScreen("Login");
                Analytics params = builder.build();
                AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "ScreenView", params);
            }
        });

        // With theme 1 the black input layouts and fields are used; the chosen ones are forced
        // visible, and the other set keeps whatever visibility the layout gives it.
        emailInputLayout = (TextInputLayout) rootView.findViewById(theme == 1 ? R.id.email_text_input_black : R.id.email_text_input);
        emailInputLayout.setVisibility(View.VISIBLE);
        emailEditText = (EditText) rootView.findViewById(theme == 1 ? R.id.email_text_black : R.id.email_text );
        emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailEditText.setTypeface(FontCache.getInstance().getItalic());
        emailEditText.setVisibility(View.VISIBLE);
        passwordInputLayout = (TextInputLayout) rootView.findViewById(theme == 1 ? R.id.password_text_input_black : R.id.password_text_input);
        passwordInputLayout.setVisibility(View.VISIBLE);
        passwordEditText = (EditText)rootView.findViewById(theme == 1 ? R.id.edit_text_black : R.id.edit_text );
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
        passwordEditText.setTypeface(FontCache.getInstance().getItalic());
        passwordEditText.setVisibility(View.VISIBLE);
        int editTextColor = ThemeColors.getPersonalOfficeEditTextColor(getContext(), theme);
        emailEditText.setTextColor(editTextColor);
        passwordEditText.setTextColor(editTextColor);

        String part = getResources().getString(R.string.personal_office_register_text_part1);
        String part2 =  getResources().getString(R.string.personal_office_register_text_part2);
        String part3 =  getResources().getString(R.string.personal_office_register_text_part3);
        String part4 =  getResources().getString(R.string.personal_office_register_text_part4);
        // Builds part1, a link to page 270 showing part2, part3, then a link to page 280 showing
        // part4 in quotes; the same span replacement as above is applied.
        String portionText = part + " <a href=\"" + FeedStore.getPageUrl(270) + "\">" + part2 + "</a> " + part3 + " <a href=\"" + FeedStore.getPageUrl(280) + "\">\"" + part4 + "\"</a>";
        registerText = (TextView) rootView.findViewById(R.id.register_text);
        textWithLink = Html.fromHtml(portionText);
        textToName = new SpannableStringBuilder(textWithLink);
        for (URLSpan span : textToName.getSpans(0, textWithLink.length(), URLSpan.class)) {
            makeLinkClickable(textToName, span);
        }
        registerText.setTextColor(ThemeColors.getPersonalOfficeLoginTextColor(getContext(), theme));
        registerText.setLinkTextColor(ThemeColors.getPersonalOfficeLoginLinkColor(getContext(), theme));
        registerText.setText(textToName);
        registerText.setTypeface(FontCache.getInstance().getRegularSmallCell());
        registerText.setMovementMethod(LinkMovementMethod.getInstance());

        socialRegisterText = (TextView) rootView.findViewById(R.id.social_register_text);
        socialRegisterText.setTextColor(ThemeColors.getPersonalOfficeLoginTextColor(getContext(), theme));
        socialRegisterText.setTypeface(FontCache.getInstance().getRegularSmallCell());

        facebookLoginButton = (LoginButton) rootView.findViewById(R.id.fb_login_button);
        // Requests only the email permission; the "rerequest" auth type lets the login dialog ask
        // again for a permission the user declined before.
        facebookLoginButton.setPermissions("email");

        facebookLoginButton.setAuthType("rerequest");

        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<TokenPermissions>() {
            @Override
            public void onSuccess(TokenPermissions loginResult) {
                AccessToken accessToken = loginResult.getToken();
                // Only a non-null, unexpired token starts FacebookLoginTask and shows the overlay;
                // otherwise success changes nothing on screen.
                boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
                if (isLoggedIn) {
                    new FacebookLoginTask(accessToken.getToken()).execute("null", new Void[0]);
                    showProgress();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {
                showError(exception.getLocalizedMessage());
            }
        });

        vkLoginButton = (Button) rootView.findViewById(R.id.vk_login_button);
        vkLoginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before VKSdk.login, because the activity result it leads to
                // is routed by this flag.
                vkLoginRequested = true;
                VKSdk.login(activity, new String[]{""});
            }
        });

        errorScreen = (RelativeLayout) rootView.findViewById(R.id.pers_office_error_screen);
        errorScreen.setBackgroundColor(ThemeColors.getPersonalOfficeErrorBgColor(getContext(), theme));

        errorText = (TextView) rootView.findViewById(R.id.pers_office_error_text);
        errorText.setTextColor(ThemeColors.getPersonalOfficeErrorTextColor(getContext(), theme));

        progressView = (ProgressView) rootView.findViewById(R.id.loading_screen);
        progressView.setTheme(theme);

        // The stored token is read with isEmpty directly, so it must be non-null; an empty string
        // means logged out and shows the login form.
        if (!SettingsStore.getLoginToken().isEmpty()) {
            loginScrollView.setVisibility(View.INVISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            screenLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            // The placeholder stays until DoProfileDownloaded brings a non-empty avatar URL.
            setupDefaultAvatar(theme);
            loadProfile();

            Analytics.Builder reportParamsBuilder = new Analytics.Builder();
            reportParamsBuilder.setScreen("Settings::PersonalOffice");
            Analytics params = reportParamsBuilder.build();
            AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "ScreenView", params);
        } else {
            loginScrollView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.INVISIBLE);
            screenLayout.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.INVISIBLE);

            // Prefills the email last saved by saveEmail or by a profile download.
            fillEmail();

            Analytics.Builder reportParamsBuilder = new Analytics.Builder();
            reportParamsBuilder.setScreen("Login");
            Analytics params = reportParamsBuilder.build();
            AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "ScreenView", params);
        }

        emailEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN means one Enter press moves focus once; other keys
                // and the matching ACTION_UP return false and keep default handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    passwordEditText.setFocusableInTouchMode(true);
                    passwordEditText.requestFocus();

                    return true;
                } else {
                    return false;
                }
            }
        });

        passwordEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Enter in the password field posts the same event this view handles in
                    // onEventMainThread(DoLoginSettingsClicked), so keyboard and other senders
                    // share one login path.
                    new DoLoginSettingsClicked().post();

                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Unsubscribes before tearing down, then hides the keyboard and stores the typed email
        // while the fields still exist.
        if (EventBusHolder.getDefault().isRegistered(this)) {
            EventBusHolder.getDefault().unregister(this);
        }
        hideKeyboard();
        saveEmail();
        super.onDetachedFromWindow();
    }

    public void onEventMainThread(DoSettingsOnActivityResult event) {
        // A null event is ignored, leaving vkLoginRequested unchanged.
        if (event == null) return;

        if (vkLoginRequested) {
            // The VK SDK parses the result: a valid, unexpired token starts VkLoginTask and shows
            // the overlay; an error shows its message in the snackbar.
            VKSdk.onActivityResult(event.getRequestCode(), event.getResultCode(), event.getData(), new VKCallback<VKAccessToken>() {
                    @Override
                    public void onResult(VKAccessToken token) {
                        // Use token to make request
                        if ((token.accessToken != null) && !token.isExpired()) {
                            new VkLoginTask(token.accessToken).execute("null", new Void[0]);
                            showProgress();
                        }
                    }
                    @Override
                    public void onError(VKError error) {
                        showError(error.errorMessage);
                    }
            });
            // Cleared after passing the result to VK whatever the outcome, so later activity
            // results go to Facebook.
            vkLoginRequested = false;
        } else {
            // Facebook login results are routed through its callback manager
            callbackManager.onActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
        }
    }

    private void setupDefaultAvatar(int theme) {
        if (theme == 1) {
            avatarImage.setImageResource(R.drawable.placeholder_lk_black);
        } else {
            avatarImage.setImageResource(R.drawable.placeholder_lk);
        }
    }

    /**
     * Copies the URLSpan's start, end and flags onto a new ClickableSpan and removes the original;
     * for example an anchor spanning characters 1 to 12 keeps exactly that range, and a tap opens
     * span.getURL() through ShareUtils.openUrl with the application instance.
     */
    public final void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = span.getURL();
                ShareUtils.openUrl(ReaderApp.getInstance(), url);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    public final void fillEmail() {
        if (emailEditText != null) {
            emailEditText.setText(SettingsStore.getLoginEmail());
        }
    }

    public final void saveEmail() {
        // Saves only while the login form is visible, so on the profile panel the email stored by
        // a profile download is not overwritten by old field text.
        if (emailEditText != null && loginScrollView.getVisibility() == View.VISIBLE) {
            SettingsStore.setLoginEmail(emailEditText.getText().toString());
        }
    }

    public void onEventMainThread(DoLoginSettingsClicked event) {
        saveEmail();
        hideKeyboard();
        // Field text is passed as typed; empty or malformed input is not checked here, and the
        // overlay stays until the DoLoginSent handler or showError hides it.
        new LoginTask(emailEditText.getText().toString(), passwordEditText.getText().toString()).execute("null", new Void[0]);
        showProgress();
    }

    /**
     * Three outcomes: success switches to the profile panel and loads it; failure with code
     * "user_is_not_found" on a social login offers registration; any other failure shows the
     * error. The error code is read only after a failure.
     */
    public void onEventMainThread(DoLoginSent event) {
        if (event.isSuccessful()) {
            progressView.setVisibility(View.GONE);
            loginScrollView.setVisibility(View.INVISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            screenLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            loadProfile();

            Analytics.Builder reportParamsBuilder = new Analytics.Builder();
            Analytics params = reportParamsBuilder.build();
            AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "LoginSuccessful", params);

            reportParamsBuilder = new Analytics.Builder();
            reportParamsBuilder.setScreen("Settings::PersonalOffice");
            params = reportParamsBuilder.build();
            AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "ScreenView", params);
        } else if (event.getErrorCode().equals("user_is_not_found") && event.isSocialLogin()) {
            progressView.setVisibility(View.GONE);
            showRegisterDialog();
        } else {
            showError(event.getErrorMessage());
        }

        // LoginAttempt is sent for every outcome, after LoginSuccessful and the screen view on
        // success.
        Analytics.Builder reportParamsBuilder = new Analytics.Builder();
        Analytics params = reportParamsBuilder.build();
        AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "LoginAttempt", params);
    }

    /**
     * Uses the constructor's context for the dialog; the negative button has an empty handler, so
     * clicking it only closes the dialog.
     */
    public final void showRegisterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(context.getResources().getString(R.string.personal_office_need_register_text));

        builder.setPositiveButton(context.getResources().getString(R.string.personal_office_need_register_reg_text), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int which) {
                String url = FeedStore.getPageUrl(270);
                // With no URL for page 270 the positive button just closes the dialog.
                if (url != null) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(i);
                }
            }
        });

        builder.setNegativeButton(context.getResources().getString(R.string.personal_office_need_register_cancel_text), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }

    public void hideKeyboard() {
        EditText editText;

        try {
            // Takes the window token from whichever field has focus, falling back to the email
            // field; the try also covers fields that are still null before the first attach.
            if (passwordEditText.isFocused()) {
                editText = passwordEditText;
            } else {
                editText = emailEditText;
            }

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadProfile() {
        String token = SettingsStore.getLoginToken();

        // Does nothing when logged out, so the overlay is shown only when a ProfileFetchTask
        // actually starts.
        if (!token.isEmpty()) {
            new ProfileFetchTask(token).execute("null", new Void[0]);
            showProgress();
        }
    }

    public void onEventMainThread(DoProfileDownloaded event) {
        if (event.isSuccessful()) {
            progressView.setVisibility(View.GONE);

            // An empty display name or email leaves both the stored value and the on-screen text
            // as they were.
            if (!event.getDisplayName().isEmpty()) {
                SettingsStore.setProfileDisplayName(event.getDisplayName());
                nameText.setText(event.getDisplayName());
            }

            if (!event.getEmail().isEmpty()) {
                SettingsStore.setLoginEmail(event.getEmail());
                loginText.setText(event.getEmail());
            }

            if ((event.getAvatarUrl() != null)
                    && !event.getAvatarUrl().isEmpty()) {
                // The avatar loads asynchronously into avatarImage, replacing the placeholder set
                // by setupDefaultAvatar.
                ImageLoader.getInstance().displayImage(event.getAvatarUrl(), avatarImage, ImageLoaderHelper.getInstance().getConfigNewItemListArticleImage(), null);
            }
        } else {
            showError(event.getErrorMessage());
        }
    }

    public final void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    public void showError(String errorStr) {
        // The overlay is always hidden, even for an empty message, which ends the wait without
        // showing a snackbar.
        progressView.setVisibility(GONE);
        if (!errorStr.isEmpty()) {
            // The snackbar is anchored on errorScreen, given a red background, and shown for the
            // long duration.
            Snackbar snackbar = Snackbar.make(errorScreen, errorStr, Snackbar.LENGTH_LONG);
            View view = snackbar.getView();
            view.setBackgroundColor(getResources().getColor(R.color.urgent_red));
            snackbar.show();
        }
    }
}
