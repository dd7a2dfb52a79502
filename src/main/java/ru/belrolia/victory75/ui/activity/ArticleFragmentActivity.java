/*
 * Shows one article: onCreate sets up the window, layout, toolbar with an up arrow, a title from
 * the "ArticleTitle" extra, and the status bar colour. onResume then attaches
 * VictoryArticleFragment with the "ArticleId" and "FeedId" extras under the tag "ArticleTag". The
 * toolbar's home item acts as back, and finish stops the shared image loader and closes with the
 * same fade used on entry.
 */
package ru.belrolia.victory75.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import aux.ActivityUtilsKt;
import aux.Preconditions;
import aux.ViewIds;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.belrolia.victory75.R;
import ru.belrolia.victory75.ui.fragment.VictoryArticleFragment;
import ru.belrolia.victory75.util.BarHelper;

public final class ArticleFragmentActivity extends OrientationLockedActivityBase {
    public static final Companion Companion = new Companion();
    public static final String TAG = "ArticleFragmentActivity";
    public Toolbar toolbar;
    public TextView toolbarTitle;

    public static final class Companion {
        public Companion() {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // configureWindow runs before super.onCreate and setContentView, so whatever it applies to
        // the window is in place before the base class and the layout see it.
        ActivityUtilsKt.configureWindow(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_article_fragment_victory);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        View findViewById = findViewById(ViewIds.articleFragmentVictoryToolbar);
        // Each null branch further down ends by throwing, so onCreate either finishes the whole
        // toolbar and status bar setup or does not return normally.
        Preconditions.checkNotNullExpressionValue(findViewById, "articleFragmentVictoryToolbar");
        this.toolbar = (Toolbar) findViewById;
        View findViewById2 = findViewById(ViewIds.articleFragmentVictoryTitle);
        Preconditions.checkNotNullExpressionValue(findViewById2, "articleFragmentVictoryTitle");
        this.toolbarTitle = (TextView) findViewById2;
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            setSupportActionBar(toolbar2);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                Preconditions.checkNotNullExpressionValue(supportActionBar, "supportActionBar!!");
                // Zero elevation removes the action bar shadow so the toolbar sits flush with the
                // content.
                supportActionBar.setElevation(0.0f);
                ActionBar supportActionBar2 = getSupportActionBar();
                if (supportActionBar2 != null) {
                    supportActionBar2.setDisplayHomeAsUpEnabled(true);
                    Intent intent2 = getIntent();
                    // Without an intent the title keeps its layout text, but the status bar colour
                    // below is still applied.
                    if (intent2 != null) {
                        TextView textView = this.toolbarTitle;
                        if (textView != null) {
                            String stringExtra = intent2.getStringExtra("ArticleTitle");
                            // A missing title extra shows an empty title instead of passing null
                            // to setText.
                            if (stringExtra == null) {
                                stringExtra = "";
                            }
                            textView.setText(stringExtra);
                        } else {
                            Preconditions.throwUninitializedPropertyAccessException("toolbarTitle");
                            throw null;
                        }
                    }
                    BarHelper.INSTANCE.setupColorOfStatusBar(this);
                    return;
                }
                Preconditions.throwNpe();
                throw null;
            }
            Preconditions.throwNpe();
            throw null;
        }
        Preconditions.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated here; returning true only lets the options menu be shown.
        Preconditions.checkNotNullParameter(menu, "menu");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Preconditions.checkNotNullParameter(menuItem, "item");
        // android.R.id.home is the id sent by the up arrow enabled in onCreate, so up behaves
        // exactly like back; every other item goes to the base class.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String articleId = null;
        String feedId = null;
        if (intent != null) {
            articleId = intent.getStringExtra("ArticleId");
            feedId = intent.getStringExtra("FeedId");
        }
        // The fragment receives the extras under the same key names the intent used.
        Bundle bundle = new Bundle();
        bundle.putString("ArticleId", articleId);
        bundle.putString("FeedId", feedId);
        // After recreation the fragment manager restores the fragment with its tag, so this lookup
        // also prevents a duplicate on rotation or process restore.
        if (getSupportFragmentManager().findFragmentByTag("ArticleTag") != null) {
            return;
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // onResume runs on every return to the foreground, not only after creation, so this
        // transaction is issued only while no article fragment is attached. Missing "ArticleId" or
        // "FeedId" extras reach the fragment as null values.
        beginTransaction.replace(R.id.victoryArticleFragmentContainer, VictoryArticleFragment.class, bundle, "ArticleTag");
        beginTransaction.commit();
    }

    @Override
    public void finish() {
        // ImageLoader is a process-wide singleton, so stopping it here halts loading started by
        // any screen, not only this one.
        ImageLoader.getInstance().stop();
        super.finish();
        // Called after super.finish so the exit uses the same fade pair as the entry in onCreate.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
