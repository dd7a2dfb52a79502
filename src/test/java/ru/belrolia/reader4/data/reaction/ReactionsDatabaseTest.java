/*
 * Checks that the reactions Room DAO finds a group by its complex id, and that storing an entity
 * with an existing row id replaces that row instead of adding one. The DAO calls run on a worker
 * thread through offMain.
 */
package ru.belrolia.reader4.data.reaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import aux.ItemLookup;
import aux.ReactionsEntity;

@RunWith(RobolectricTestRunner.class)
public class ReactionsDatabaseTest {

    // Room refuses queries on the main thread, as the app's loaders run them on their own threads.
    private static <T> T offMain(Callable<T> work) throws Exception {
        // A new single-thread executor per call; get() blocks until the work ends and rethrows its
        // failures wrapped in ExecutionException, so assertions inside the work still fail the
        // test.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void storedReactionsAreFoundByComplexIdAndReplacedById() throws Exception {
        final ItemLookup dao = ReactionsDatabase.Companion
                .getInstance(RuntimeEnvironment.getApplication()).reactionsDataDao();

        ReactionsEntity found = offMain(() -> {
            assertNull(dao.findGroup("rian42"));
            dao.storeGroup(new ReactionsEntity(null, "rian42", "42", "rian", "https://a/42", "{\"reactions\":[]}", 5, 1000L));
            ReactionsEntity first = dao.findGroup("rian42");
            // Reusing first's id makes this store replace the row; findGroup then returns type 10,
            // timestamp 2000 and "{}".
            dao.storeGroup(new ReactionsEntity(first.getId(), "rian42", "42", "rian", "https://a/42", "{}", 10, 2000L));
            return dao.findGroup("rian42");
        });

        assertEquals(10, found.getType());
        assertEquals(2000L, found.getTimestamp());
        assertEquals("{}", found.getReactionsJson());
    }
}
