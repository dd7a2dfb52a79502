/*
 * Robolectric tests of opening the photo gallery from an article body. A list of body items
 * holding photos, whose URLs point at a local news server, is passed with the tapped photo to
 * MediaUtils.openGallery. The intent it starts is built into GalleryActivity, and the test checks
 * the shown position, description, save button and toolbar. The server is started on a free port
 * before each test, so photo URLs carry that run's base.
 */
package aux;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader4.ui.gallery.GalleryFragment;
import ru.belrolia.victory75.R;
import stubs.server.NewsApiServer;

/** Gallery job: a tapped photo of an article (a view in its Activity) opens the full-screen gallery at that photo; a swipe shows the next. */
@RunWith(RobolectricTestRunner.class)
public class GalleryJobTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private final NewsApiServer server;
    private String base;

    public GalleryJobTest() throws Exception {
        server = new NewsApiServer();
    }

    @Before
    public void start() throws Exception {
        // Port 0 asks for any free port; the returned base is used to build the photo URLs.
        base = server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds a 1200 by 900 photo whose URL is the server's image path for that id; the second URL
     * adds download=1.
     */
    private Media photo(String id, String description) {
        String url = base + "/image?id=" + id + "&issuer=rian&w=1200&h=900";
        return new Media(id, "rian", url, url + "&download=1", 10, id, description, "Фото: Пример", url, 1200, 900, "e" + id);
    }

    /**
     * Wraps the given photos, in order, as one body item.
     */
    private static BodyItem item(Media... medias) {
        BodyItem item = new BodyItem();
        ArrayList<Media> list = new ArrayList<>();
        for (Media m : medias) list.add(m);
        item.setMedias(list);
        return item;
    }

    @Test
    public void tappedPhotoOpensTheGalleryThereAndSwipeShowsTheNext() {
        // A plain Activity is enough as host; the started gallery intent is read back from its
        // shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Media first = photo("m1001", "Первое"), tapped = photo("m1002b", "Участок у набережной"), next = photo("m1004", "Стадион");
        ArrayList<IBodyItem> body = new ArrayList<>();
        body.add(item(first));
        // Across all items the photos are first, tapped and next at positions 0, 1 and 2, so the
        // tapped photo opens at 1.
        body.add(item(tapped, next));

        MediaUtils.openGallery(new View(host), tapped, body);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started).setup().get();
        GalleryFragment fragment = (GalleryFragment) gallery.getSupportFragmentManager().findFragmentById(R.id.gallery_container);
        assertEquals(1, fragment.viewPager.getCurrentItem());
        assertEquals("Участок у набережной\n\n© Фото: Пример", fragment.descriptionView.getText().toString());
        assertEquals(View.VISIBLE, fragment.saveButton.getVisibility());
        assertEquals("Сохранить", ((TextView) fragment.saveButton).getText().toString());

        fragment.viewPager.setCurrentItem(2);
        // Idling runs the page-change work, so the description shows the new photo before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Стадион\n\n© Фото: Пример", fragment.descriptionView.getText().toString());

        // A tap on the photo hides the panel and description; another shows them again.
        gallery.onGalleryTap();
        assertEquals(View.GONE, fragment.toolbar.getVisibility());
        gallery.onGalleryTap();
        assertEquals(View.VISIBLE, fragment.toolbar.getVisibility());
    }

    @Test
    public void photoMissingFromTheListOpensTheFirstAndEmptyBodyOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<IBodyItem> body = new ArrayList<>();
        // With no body items, nothing is started.
        MediaUtils.openGallery(new View(host), photo("m1", "x"), body);
        assertEquals(null, shadowOf(host).getNextStartedActivity());

        body.add(item(photo("m1001", "Первое"), photo("m1001", "Первое")));
        // m9 is in no item, so the gallery opens at the first photo.
        MediaUtils.openGallery(new View(host), photo("m9", "y"), body);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(0, started.getIntExtra("position", -1));
        // The same photo twice in one item is shown once.
        assertEquals(1, ((ArrayList<?>) started.getSerializableExtra("mDatas")).size());
    }
}
