/*
 * Shows the comments screen for one article and keeps a live WebSocket chat connection open for
 * it. onCreate reads the article id and issuer from saved state or the launching intent and
 * finishes early if either is missing. It then themes the toolbar and container from the stored
 * preference and opens the socket. onResume adds the comments list fragment once, passing the same
 * values. The inner listener answers the server's "o" frame with a join message and turns later
 * text frames into comment lists posted on the event bus; onDestroy sends a leave message and
 * closes the socket.
 */
package aux;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.comment.IComment;
import ru.belrolia.reader4.event.comments.CloseComments;
import ru.belrolia.reader4.event.comments.IncomingChatCommentResult;
import ru.belrolia.reader4.event.settings.DoSettingsOnActivityResult;
import ru.belrolia.reader4.fragment.CommentsListFragment;
import ru.belrolia.victory75.R;

public class CommentsActivity extends BaseActivity {

    public Toolbar toolbar;
    public View tabsContainer;
    /**
     * Passed to the fragment and written to saved state only when non-null.
     */
    public String title;
    public String articleId;
    public String issuer;
    /**
     * Read from the "settings_theme" preference, defaulting to 0, and used for both toolbar and
     * container colours.
     */
    public int theme;

    public OkHttpClient httpClient;
    /**
     * Stays null when onCreate finishes early or no socket URL is available; leaveChat relies on
     * that check.
     */
    public WebSocket webSocket;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        // Registered here and unregistered in onDestroy, so CloseComments events reach
        // onEventMainThread while the activity lives.
        if (!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabsContainer = findViewById(R.id.container_settings);

        // Saved state wins over intent extras because onSaveInstanceState writes the same keys, so
        // a recreated activity keeps its article.
        Bundle args = savedInstanceState != null ? savedInstanceState : this.getIntent().getExtras();

        // Each failed check returns before connectWebSocket, so no socket is opened and leaveChat
        // later does nothing.
        if (args == null) {
            CrashReporter.report(new IllegalArgumentException("Bundle may not be null"));
            this.finish();
            return;
        }
        if (TextUtils.isEmpty(args.getString("ArticleId"))) {
            CrashReporter.report(new IllegalArgumentException("'ARTICLE_ID' may not be null"));
            this.finish();
            return;
        }
        if (TextUtils.isEmpty(args.getString("Issuer"))) {
            CrashReporter.report(new IllegalArgumentException("'ARTICLE_ISSUER' may not be null in "));
            this.finish();
            return;
        }
        articleId = args.getString("ArticleId");
        issuer = args.getString("Issuer");

        toolbar.setTitle(R.string.comments_screen_title_text);
        setSupportActionBar(toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
        // A navigation click posts CloseComments, which onEventMainThread turns into finish.
        toolbar.setNavigationOnClickListener(new EventClickListener<>(CloseComments.class));
        theme = ApiEngineHelper.getPreferences().getIntValue("settings_theme", 0);
        findViewById(R.id.activity_progress_view).setVisibility(View.GONE);
        applyToolbarColor(theme);
        applyContainerColor(theme);
        connectWebSocket();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the event bus before the superclass sees it.
        new DoSettingsOnActivityResult(requestCode, resultCode, data).post();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Runs before unregistering so the leave message goes out while the socket is still open.
        leaveChat();
        if (EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().unregister(this);
        }
        super.onDestroy();
    }

    public void onEventMainThread(final CloseComments event) {
        this.finish();
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            // Finishing on key up and returning true consumes the back key here instead of passing
            // it on.
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * @param menu menu
     * @return false to hide menu
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag lookup stops a second list being added when the screen resumes again or the
        // fragment manager has restored the old one.
        if (!isCommentsFragmentAdded()) {
            showCommentsFragment();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("ArticleId", articleId);
            outState.putString("Issuer", issuer);
            if (title != null) {
                outState.putString("Title", title);
            }
        }
    }

    public final void leaveChat()
    {
        if(webSocket==null) return;
        // %s puts articleId unquoted, so an id of 42 yields "obj_id":42 as a raw JSON value.
        final String format = "[{\"type\":\"chat_user_left\",\"message\":" +
                "{\"obj_id\":%s,\"lang\":\"rus\",\"project\":\"news.example\"}}]";
        final String message = String.format(format, articleId);
        webSocket.send(message);
        // 1000 is the normal-closure status code.
        webSocket.close(1000, null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final boolean isCommentsFragmentAdded() {
        return getSupportFragmentManager().findFragmentByTag(CommentsListFragment.class.getName()) != null;
    }

    public final void showCommentsFragment() {
        // Committing after state is saved would throw, so the add is skipped and the next onResume
        // tries again.
        if (!getSupportFragmentManager().isStateSaved()) {
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            final Fragment commentsFragment = new CommentsListFragment();
            final Bundle args = new Bundle();
            args.putString("ArticleId",articleId);
            args.putString("Issuer",issuer);
            if(title!=null)
            {
                args.putString("Title",title);
            }
            commentsFragment.setArguments(args);
            // The tag is the class name that isCommentsFragmentAdded searches for.
            fragmentTransaction.add(R.id.container_settings, commentsFragment, CommentsListFragment.class.getName());
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTransaction.commit();
        }
    }

    public final class CommentsSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // "o" marks an opened connection: announce joining the chat
            if (text.equals("o")) {
                // Same payload shape as leaveChat, with the join type.
                final String format = "[{\"type\":\"chat_user_join\",\"message\":" +
                        "{\"obj_id\":%s,\"lang\":\"rus\",\"project\":\"news.example\"}}]";
                final String message = String.format(format, articleId);
                CommentsActivity.this.webSocket.send(message);
            } else if (text.length() >= 5) {
                // strip the frame wrapper and unescape the payload
                String substring = text.substring(3, text.length() - 2);
                substring=substring.replace("\\\"","\"");
                // Drops an empty parent_comment field before parsing.
                substring=substring.replace(",\"parent_comment\":\"\"","");

                // This local shadows the field; an empty result means nothing is posted.
                final String articleId = CommentParser.parseMessage(CommentsActivity.this.issuer, substring);
                if (!articleId.isEmpty()) {
                    // The list is built from the field's articleId, not the id the parser
                    // returned.
                    final ArrayList<IComment> comments = CommentParser.parseComments(CommentsActivity.this.issuer,CommentsActivity.this.articleId);
                    // OkHttp calls this listener on its own thread, so the result is handed on as
                    // an event instead of updating views here.
                    new IncomingChatCommentResult(articleId, comments).post();
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            String format = "Error : %s";
            String message = String.format(format, t.getMessage());
        }
    }

    public final void connectWebSocket(){
        // A new client is created on every call, even when no URL is found.
        httpClient = new OkHttpClient();

        String web_page = ApiConstants.getSourceUrl(220);
        // Without a URL the method returns and webSocket stays null.
        if(web_page==null) return;
        final Request request = new Request.Builder().url(web_page).build();
        CommentsSocketListener socketListener = new CommentsSocketListener();
        // The connection opens asynchronously; frames then arrive through the listener.
        webSocket = httpClient.newWebSocket(request, socketListener);
    }

    public final void applyToolbarColor(int theme) {
        // The status bar is themed only when the toolbar exists.
        if (toolbar == null) {
            return;
        }
        toolbar.setBackgroundColor(ThemeColors.getBarBgColor(getApplicationContext(), theme));
        ThemeColors.setStatusBarTheme(this, theme);
    }

    public final void applyContainerColor(int theme) {
        // Colours the container that holds the comments fragment.
        if (tabsContainer != null) {
            tabsContainer.setBackgroundColor(ThemeColors.getWhiteGrayColor(this, theme));
        }
    }
}
