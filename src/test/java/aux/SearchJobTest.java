package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MainLooper.nextStarted;
import static testsupport.MainLooper.waitFor;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.ArticleShort;
import stubs.server.NewsApiServer;
import testsupport.StandInApi;

/** The search job: a query lists the matching articles and is kept as a suggestion. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    private NewsApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = StandInApi.start();
        ApiConstants.requestHandshake();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The search screen as the main menu's search button opens it, with its search field. */
    private SearchActivity openSearch() throws InterruptedException {
        // The listener is given no view. It only starts an intent, so nextStarted picks that
        // intent up and Robolectric builds the activity from it.
        new SearchClickListener().onClick(null);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, nextStarted(app)).setup().get();
        // Both fields must be set before returning, because the suggestion checks read
        // suggestionsAdapter, which depends on the stored suggestions being loaded.
        waitFor(() -> activity.searchView != null && activity.articles != null);
        return activity;
    }

    private static List<String> ids(SearchActivity activity) {
        List<String> ids = new ArrayList<>();
        // Only ArticleShort entries are counted, so any other IArticle rows in the adapter never
        // affect sizes or order.
        for (IArticle a : activity.searchAdapter.articles) if (a instanceof ArticleShort) ids.add(((ArticleShort) a).getId());
        return ids;
    }

    @Test
    public void aQueryListsTheMatchingArticlesAndIsOfferedAgain() throws Exception {
        SearchActivity search = openSearch();
        // The padded query is stored trimmed: the suggestion checked below is "Городск" without
        // the spaces.
        search.searchView.setQuery(" Городск ", true);
        waitFor(() -> ids(search).size() == 4);
        assertEquals(List.of("1001", "1004", "2003", "2004"), ids(search));
        waitFor(() -> search.recyclerView.getChildCount() > 0);
        assertEquals("29 апреля 2020", ((NewsSearchViewHolder) search.recyclerView.getChildViewHolder(
                search.recyclerView.getChildAt(0))).dateTimeView.getText().toString());
        waitFor(() -> search.articles.stream().anyMatch(s -> "Городск".equals(s.getSearchQuery())));

        // A new search screen reads the stored suggestion and offers it for a matching start.
        SearchActivity again = openSearch();
        // With submit false the text only filters suggestions. The lowercase start "гор" matches
        // the stored "Городск", and column 1 of the cursor holds the suggestion text.
        again.searchView.setQuery("гор", false);
        assertEquals(1, again.suggestionsAdapter.getCursor().getCount());
        again.suggestionsAdapter.getCursor().moveToFirst();
        assertEquals("Городск", again.suggestionsAdapter.getCursor().getString(1));

        // Results that come before the stored suggestions are read fail no background thread.
        List<Throwable> failures = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Every exception that kills any thread is collected here instead of going to the previous
        // handler, which is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failures.add(e));
        try {
            // This snapshot lets the loop below join only the threads the search starts.
            Set<Thread> running = Thread.getAllStackTraces().keySet();
            // Clearing the suggestions makes the results arrive before the stored suggestions are
            // read.
            again.articles = null;
            again.searchView.setQuery("сквер", true);
            waitFor(() -> !ids(again).isEmpty());
            // Each new thread with a default "Thread-" name is joined for up to 2 s, so its
            // failure is recorded before the assertion runs.
            for (Thread t : Thread.getAllStackTraces().keySet()) if (!running.contains(t) && t.getName().startsWith("Thread-")) t.join(2000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(List.of(), failures);
    }

    @Test
    public void aBlankQueryIsNotSent() throws Exception {
        SearchActivity search = openSearch();
        search.searchView.setQuery("   ", true);
        // Half a second of looper time lets any request the submit would post get started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, search.progressView.getVisibility());
        assertTrue(search.searchAdapter.articles.isEmpty());
        assertNull(ApiConstants.searchFeed(""));
    }
}
