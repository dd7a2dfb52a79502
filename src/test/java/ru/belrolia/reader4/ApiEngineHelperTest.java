package ru.belrolia.reader4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.NextPageItem;
import stubs.engine.ApiEngineStore;
import stubs.server.NewsApiServer;

/** The store behind ApiEngineHelper, reached through its native methods (stubs/native -> stubs.engine.ApiEngineStore). */
@RunWith(RobolectricTestRunner.class)
public class ApiEngineHelperTest {
    /**
     * A singleton, so its contents carry over between tests except for what init and commits
     * change.
     */
    private final ApiEngineHelper engine = ApiEngineHelper.getInstance();
    private final ReaderApp app = ReaderApp.getInstance();

    @Before
    public void openStoreOfThisApp() {
        engine.init(app, 60);
    }

    @After
    public void unpaid() {
        ApiEngineStore.setPaidForTest(false);
    }

    /** The wrappers that check the calling thread run as the app runs them, off the main thread. */
    private static <T> T onWorker(Callable<T> call) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            // get blocks and rethrows any failure wrapped in an ExecutionException. Each call gets
            // and shuts down its own executor.
            return worker.submit(call).get();
        } finally {
            worker.shutdown();
        }
    }

    @Test
    public void committedSettingsOutliveAReopenAndUncommittedOnesDoNot() {
        engine.putIntValue("settings_theme", 1);
        engine.putLongValue("settings_notification_silent_start", 79200000L);
        engine.putBooleanValue("settings_auto_update", true);
        engine.putStringValue("new_hs", "{}");
        // The three typed commits cover int, long and boolean values only. The string below is
        // never committed and is gone after the reopen.
        engine.commitIntDutyValues();
        engine.commitLongDutyValues();
        engine.commitBooleanDutyValues();
        assertEquals("{}", engine.getStringValue("new_hs", null));

        engine.init(app, 60);
        assertEquals(1, engine.getIntValue("settings_theme", 0));
        assertEquals(79200000L, engine.getLongValue("settings_notification_silent_start", -1));
        assertTrue(engine.getBooleanValue("settings_auto_update", false));
        assertEquals("absent", engine.getStringValue("new_hs", "absent"));

        // The first removal returns 1 and a second returns 0 because the key is already gone.
        // commitDutyValues is then needed for the removal to outlast the reopen.
        assertEquals(1, engine.removeIntValue("settings_theme"));
        assertEquals(0, engine.removeIntValue("settings_theme"));
        engine.commitDutyValues();
        engine.init(app, 60);
        assertEquals(0, engine.getIntValue("settings_theme", 0));
        assertEquals(engine.getUserId(app), engine.getUserId(app));
    }

    @Test
    public void anUnpaidUserKeepsFiftyFavourites() throws Exception {
        assertFalse(engine.isSubscribed());
        assertFalse(engine.isBillingSuccess());
        assertEquals(50, engine.getLimitFavoriteArticles());

        assertTrue(onWorker(() -> engine.addFavoriteArticle(app, "demo", "1001")));
        assertTrue(engine.isArticleFavorite(app, "demo", "1001"));
        // Favourites are keyed by both feed and article id.
        assertFalse(engine.isArticleFavorite(app, "other", "1001"));
        assertTrue(onWorker(() -> engine.removeFavoriteArticle(app, "demo", "1001")));
        assertFalse(onWorker(() -> engine.removeFavoriteArticle(app, "demo", "1001")));
        assertFalse(onWorker(() -> engine.addFavoriteArticle(app, "demo", "")));

        // The ids a0 to a49 fill the unpaid limit exactly, so a50 is refused. Re-adding a7 still
        // returns true without going past 50.
        for (int i = 0; i < 50; i++) {
            final String id = "a" + i;
            assertTrue(onWorker(() -> engine.addFavoriteArticle(app, "demo", id)));
        }
        assertEquals(50, engine.getFavoriteCount(app));
        assertFalse(onWorker(() -> engine.addFavoriteArticle(app, "demo", "a50")));
        assertTrue("a favourite already kept is kept again", onWorker(() -> engine.addFavoriteArticle(app, "demo", "a7")));

        // The limit is read when it is checked, so turning paid on mid-test lets a50 in straight
        // away.
        ApiEngineStore.setPaidForTest(true);
        assertEquals(100, engine.getLimitFavoriteArticles());
        assertTrue(onWorker(() -> engine.addFavoriteArticle(app, "demo", "a50")));
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aCachedFeedPageIsReadIntoTheAppsArticlesWithItsNextPage() throws Exception {
        NewsApiServer server = new NewsApiServer();
        String articles = server.start(0) + "/articles";
        try {
            String page = get(articles + "?issuer=rian&limit=2");
            // updateBlock returns 0 for both pages in this test.
            assertEquals(0, engine.updateBlock("mainmaintop", "main", "main", "top", 0, 0, 2, "Главное", page, 1));

            ArticleBundle bundle = onWorker(() -> engine.loadShortArticles("mainmaintop"));
            assertEquals("main", bundle.getFeedId());
            assertEquals("top", bundle.getBlockId());
            // Three entries: the page's 2 articles plus one NextPageItem at the end.
            assertEquals(3, bundle.getList().size());
            ArticleShort first = (ArticleShort) bundle.getList().get(0);
            assertEquals("1001", first.getId());
            assertEquals("Городской совет утвердил план развития парков", first.getTitle());
            assertEquals(ArticleShort.ArticleType.TEXT, first.getArticleType());
            assertTrue(first.getCover().mPosterUrl.startsWith(articles.replace("/articles", "/image?")));
            assertTrue(bundle.getList().get(2) instanceof NextPageItem);

            String next = engine.buildNextPageBlockUrl(articles, "mainmaintop");
            // The offset is the number of articles cached: 2 after one page, 4 after two.
            assertEquals(articles + "?issuer=rian&limit=2&offset=2", next);

            assertEquals(0, engine.updateBlock("mainmaintop", "main", "main", "top", 0, 0, 2, "Главное", get(next), 3));
            bundle = onWorker(() -> engine.loadShortArticles("mainmaintop"));
            // Five entries: the second page is appended to the first, and only one NextPageItem
            // remains after the 4 articles.
            assertEquals(5, bundle.getList().size());
            assertEquals(articles + "?issuer=rian&limit=2&offset=4", engine.buildNextPageBlockUrl(articles, "mainmaintop"));
            // The update URL has no offset, so it asks for the first page again.
            assertEquals(articles + "?issuer=rian&limit=2", engine.buildUpdateBlockUrl(articles, "mainmaintop"));
        } finally {
            server.stop();
        }
    }
}
