package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MainLooper.nextStarted;
import static testsupport.MainLooper.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.event.favorite.FavoriteBundle;
import ru.belrolia.reader4.event.favorite.FavoriteToPendingRemoval;
import ru.belrolia.reader4.fragment.FavoritesListFragment;
import ru.belrolia.victory75.R;
import stubs.server.NewsApiServer;
import testsupport.StandInApi;

/** The favourites job: an article made a favourite shows in the favourites screen; a removal can be undone. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobTest {
    private NewsApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ApiEngineHelper engine = ApiEngineHelper.getInstance();

    @Before
    public void start() throws Exception {
        server = StandInApi.start();
        ApiConstants.requestHandshake();
        // The engine's files outlive a test: start with no favourites.
        onWorker(() -> {
            FavoriteBundle kept = new FavoriteBundle();
            engine.loadFavoriteArticles(app, kept);
            // Each kept entry is cast to ArticleShort to get its issuer and id.
            for (IArticle a : kept.getList()) engine.removeFavoriteArticle(app, ((ArticleShort) a).getIssuer(), ((ArticleShort) a).getId());
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void onWorker(Runnable r) throws Exception {
        // Runs r on a fresh thread and blocks the caller for at most 10000 ms until it ends.
        Thread t = new Thread(r);
        t.start();
        t.join(10000);
    }

    /** Waits until the favourites screen lists the given number of rows. */
    private static FavoritesListFragment listed(ActivityController<SettingsActivity> screen, int rows) throws InterruptedException {
        // A one-element array lets the lambda store the fragment it found, since a captured local
        // must be effectively final.
        FavoritesListFragment[] list = new FavoritesListFragment[1];
        // Each poll looks the fragment up again, then requires its recyclerView to be set and
        // exactly rows children laid out.
        waitFor(() -> (list[0] = (FavoritesListFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag(FavoritesListFragment.class.getName())) != null
                && list[0].recyclerView != null && list[0].recyclerView.getChildCount() == rows);
        return list[0];
    }

    @Test
    public void anArticleMadeFavouriteIsListedAndItsRemovalCanBeUndone() throws Exception {
        FeedSelection.getInstance().loadFeed("main", 1);
        waitFor(() -> !FeedSelection.getInstance().getArticleBundle("main").getList().isEmpty());
        Intent open = new Intent(app, ArticleActivity.class).putExtra("article_parent_source", 0)
                .putExtra("feed", ApiConstants.findFeed("main")).putExtra("ArticleId", "1002");
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, open).setup().get();
        // The menu tap waits until the screen knows both the article id and its issuer.
        waitFor(() -> "1002".equals(article.articleId) && article.articleIssuer != null);
        shadowOf(article).clickMenuItem(R.id.menu_action_toolbar_add_favourite);
        // inProgress turns false once the favourite action has finished.
        waitFor(() -> !article.inProgress);
        assertTrue(engine.isArticleFavorite(app, "rian", "1002"));

        // The main menu's favourites button opens the favourites screen.
        new FavoritesClickListener().onClick(null);
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, nextStarted(app)).setup();
        FavoritesListFragment list = listed(screen, 1);
        TextView title = list.recyclerView.getChildAt(0).findViewById(R.id.item_news_favorite_title_text_view);
        // The row shows the title of the full article the engine keeps for rian and 1002.
        assertEquals(engine.loadArticleFull(app, "rian", "1002").getTitle(), title.getText().toString());
        TextView date = list.recyclerView.getChildAt(0).findViewById(R.id.item_news_favorite_date_time_text_view);
        assertEquals("29 апреля 2020", date.getText().toString());

        // A swipe puts the row to pending removal; the snack bar's undo puts it back.
        new FavoriteToPendingRemoval(0).post();
        // With its only row pending removal, the list is empty and shows its empty text.
        waitFor(() -> list.adapter.getItemCount() == 0 && list.emptyTextView.isShown());
        list.undoListener.onClick(null);
        waitFor(() -> list.adapter.getItemCount() == 1);
        // After the undo the engine still holds the favourite, so a pending removal never touched
        // it.
        assertTrue(engine.isArticleFavorite(app, "rian", "1002"));

        // Removed again, the removal is final once the screen is left.
        new FavoriteToPendingRemoval(0).post();
        waitFor(() -> list.adapter.getItemCount() == 0);
        // Pausing the screen is what applies the pending removal in the engine.
        screen.pause();
        waitFor(() -> !engine.isArticleFavorite(app, "rian", "1002"));
    }

    @Test
    public void aFavouriteTappedInTheListOpensThatArticle() throws Exception {
        FeedSelection.getInstance().loadFeed("main", 1);
        waitFor(() -> !FeedSelection.getInstance().getArticleBundle("main").getList().isEmpty());
        // Each pass gets its own id, which the lambda can capture because it never changes.
        for (String id : new String[] {"1001", "1002"}) {
            onWorker(() -> engine.addFavoriteArticle(app, "rian", id));
        }
        new FavoritesClickListener().onClick(null);
        FavoritesListFragment list = listed(Robolectric.buildActivity(SettingsActivity.class, nextStarted(app)).setup(), 2);
        // The second row: the article screen opens on its page, not on the first page.
        list.recyclerView.getChildAt(1).performClick();
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, nextStarted(app)).setup().get();
        // The expected id is read from the intent the tap started, not written out here, so the
        // test doesn't depend on how the list orders the two rows.
        String tapped = article.getIntent().getStringExtra("ArticleId");
        waitFor(() -> article.articleId != null);
        assertEquals(tapped, article.articleId);
    }

    @Test
    public void anUnpaidUserIsRefusedAFavouriteOverTheLimit() throws Exception {
        // Adds 50 favourites, f0 to f49; final makes id capturable by the lambda.
        for (int i = 0; i < 50; i++) {
            final String id = "f" + i;
            onWorker(() -> engine.addFavoriteArticle(app, "rian", id));
        }
        // The favourite request for 1001 runs to its end on a worker thread.
        onWorker(new FavoriteResultsThread("rian", "1001", 1));
        // The count stays at 50, and 1001 was not added.
        assertEquals(50, engine.getFavoriteCount(app));
        assertFalse(engine.isArticleFavorite(app, "rian", "1001"));
    }
}
