/*
 * End-to-end Robolectric tests of the photo project against a NewsApiServer started per test:
 * dashboard, a theme's list with its next-page card, a photobook, one photo fullscreen with its
 * share download, and the About screen. openFromDashboard builds MainActivity, scrolls the
 * dashboard to the wanted item, clicks its card and calls next, which takes the intent recorded
 * for the given context and builds the expected activity from it; each screen is thus opened from
 * the intent the previous screen sent. Item views are found by the tags the adapters set on them,
 * and MainLooper.waitFor runs the main looper until a condition holds, failing after 10 s.
 */
package ru.belrolia.victory75;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MainLooper.waitFor;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextWrapper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import aux.ViewIds;
import ru.belrolia.victory75.adapter.DashboardAdapter;
import ru.belrolia.victory75.adapter.NewsVictoryAdapter;
import ru.belrolia.victory75.model.dashboard.IDashboardModel;
import ru.belrolia.victory75.model.about.AboutModel;
import ru.belrolia.victory75.model.about.IAboutModel;
import ru.belrolia.victory75.model.article.ArticleItemModel;
import ru.belrolia.victory75.model.dashboard.DashboardItemModel;
import ru.belrolia.victory75.model.news.NewsItemModel;
import ru.belrolia.victory75.ui.activity.AboutActivity;
import ru.belrolia.victory75.ui.activity.AboutActivityViewModelProvider;
import ru.belrolia.victory75.ui.activity.ArticleFragmentActivity;
import ru.belrolia.victory75.ui.activity.FullscreenPhotoActivity;
import ru.belrolia.victory75.ui.activity.MainActivity;
import ru.belrolia.victory75.ui.activity.NewsActivity;
import ru.belrolia.victory75.ui.viewmodel.AboutViewModel;
import stubs.server.NewsApiServer;
import testsupport.StandInApi;

/** The photo special project: dashboard → a theme's photobooks (with its next page) → a photobook's photos → one photo fullscreen → share; and About. */
@RunWith(RobolectricTestRunner.class)
public class VictoryJobTest {
    /**
     * Started in startServer before each test and stopped in stopServer after it.
     */
    private NewsApiServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = StandInApi.start();
        // Used to check the share download's URL and the privacy link against this test's server.
        base = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The item view of the list whose tag under tagId satisfies which. */
    private static View child(RecyclerView list, int tagId, java.util.function.Predicate<Object> which) {
        // Only attached children are searched, so callers scroll the item into view and wait
        // first; the first match in child order is returned, or null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (which.test(list.getChildAt(i).getTag(tagId))) return list.getChildAt(i);
        }
        return null;
    }

    /** The texts a view shows, in order. */
    private static List<String> texts(View view) {
        // Pre-order: a view's own text comes before its children's, in child order; the fullscreen
        // top view gives the share label, then the close label.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        // The instanceof test in the loop condition makes the loop skip views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** Clicks what the dashboard shows for the item with that id, then opens the activity the app asked for. */
    private static <T extends Activity> T openFromDashboard(String itemId, Class<T> expected) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView dashboard = main.findViewById(ViewIds.victoryDashboardRecyclerView);
        // The dashboard fills from the server's answer, so the adapter is empty at first.
        waitFor(() -> dashboard.getAdapter().getItemCount() > 0);
        List<IDashboardModel> items = ((DashboardAdapter) dashboard.getAdapter()).getItems();
        // Every matching index is scrolled to, so if ids repeat, the last match decides the
        // position.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DashboardItemModel && ((DashboardItemModel) items.get(i)).getId().equals(itemId)) dashboard.scrollToPosition(i);
        }
        java.util.function.Predicate<Object> item = t -> t instanceof DashboardItemModel && ((DashboardItemModel) t).getId().equals(itemId);
        // scrollToPosition lays out on a later main-looper pass, so the card's view is waited for.
        waitFor(() -> child(dashboard, R.id.dashboard_item_tag, item) != null);
        child(dashboard, R.id.dashboard_item_tag, item).performClick();
        // The click's start is recorded on the application, not on main.
        return next(main.getApplication(), expected);
    }

    /** Opens the activity that the app started from that context (StarterActivity starts from the application). */
    private static <T extends Activity> T next(Context starter, Class<T> expected) throws Exception {
        // The shadow records activities started from that context; callers pass the application or
        // an activity, depending on which one the app starts from.
        ShadowContextWrapper shadow = Shadow.extract(starter);
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept from the
        // same call that tests it.
        waitFor(() -> (intent[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        // Building from the app's intent gives the activity its extras as a real launch would;
        // setup() takes it through create to resume.
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    @Test
    public void themeListsPhotobooksWithNextPageAndAPhotoOpensFullscreenToShare() throws Exception {
        NewsActivity news = openFromDashboard("official-photos", NewsActivity.class);
        // The toolbars show their own title view only, not the app's label beside it.
        assertEquals("", String.valueOf(((Toolbar) news.findViewById(R.id.toolbarNewsVictory)).getTitle()));
        RecyclerView cards = news.findViewById(R.id.victoryNewsRecyclerView);
        // The first page has three entries: two photobooks and, last, the next-page card, the one
        // item view with no tag under news_item_tag.
        waitFor(() -> cards.getAdapter().getItemCount() == 3);
        cards.scrollToPosition(2);
        waitFor(() -> child(cards, R.id.news_item_tag, t -> t == null) != null);
        child(cards, R.id.news_item_tag, t -> t == null).findViewById(R.id.victoryNewsDownloadButton).performClick();
        List<String> ids = new ArrayList<>();
        // ids is rebuilt on each poll; entries that are not NewsItemModel are recorded as "more",
        // so the assert below also shows that the next-page card was removed once photobook 2003
        // was added.
        waitFor(() -> {
            ids.clear();
            for (Object item : ((NewsVictoryAdapter) cards.getAdapter()).getItems()) {
                ids.add(item instanceof NewsItemModel ? ((NewsItemModel) item).getId() : "more");
            }
            return ids.contains("2003");
        });
        assertEquals(List.of("2001", "2002", "2003"), ids);

        // Photobook 2001 was scrolled out of view, so the list goes back to the top and waits for
        // its card.
        cards.scrollToPosition(0);
        waitFor(() -> child(cards, R.id.news_item_tag, t -> t instanceof NewsItemModel && "2001".equals(((NewsItemModel) t).getId())) != null);
        child(cards, R.id.news_item_tag, t -> t instanceof NewsItemModel && "2001".equals(((NewsItemModel) t).getId())).performClick();
        // Started from the application, like the dashboard's starts.
        ArticleFragmentActivity article = next(news.getApplication(), ArticleFragmentActivity.class);
        // The photobook's title appears in toolbarTitle, while the Toolbar's own title stays
        // empty.
        assertEquals("Парад: официальные фотографии", article.toolbarTitle.getText().toString());
        assertEquals("", String.valueOf(((Toolbar) article.findViewById(ViewIds.articleFragmentVictoryToolbar)).getTitle()));
        RecyclerView photos = article.findViewById(ViewIds.victoryArticleFragmentRecyclerView);
        // Waits until an adapter is set, holds three photos and has more than one view laid out,
        // so the second photo's view can be found.
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 3 && photos.getChildCount() > 1);

        // The tag is cast without a check, so every attached child here must carry an
        // ArticleItemModel under article_item_tag.
        View second = child(photos, R.id.article_item_tag, t -> "Знамённая группа".equals(((ArticleItemModel) t).getImageTitle()));
        second.performClick();
        // Robolectric has no EGL for ScreenUtils.getMaxTextureSize to probe: full images load as on a device that needs no pre-scaling.
        ImageLoaderHelper.getInstance().mConfigFullImage = DisplayImageOptions.createSimple();
        // The photo's start is recorded on the article activity. The image option set just above
        // is in place before this call builds the fullscreen activity.
        FullscreenPhotoActivity fullscreen = next(article, FullscreenPhotoActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = fullscreen.findViewById(ViewIds.victoryFullscreenFragmentTitleView);
        assertEquals("Знамённая группа", title.getText().toString());
        assertEquals("© Фото: Пример", ((TextView) fullscreen.findViewById(ViewIds.victoryFullscreenFragmentCopyrightView)).getText().toString());
        assertEquals(List.of("Поделиться", "Закрыть"), texts(fullscreen.findViewById(ViewIds.victoryFullscreenFragmentTopView)));

        fullscreen.findViewById(ViewIds.victoryFullscreenFragmentShareButton).performClick();
        DownloadManager dm = (DownloadManager) fullscreen.getSystemService(Context.DOWNLOAD_SERVICE);
        // The share click enqueues exactly one DownloadManager request.
        assertEquals(1, shadowOf(dm).getRequestCount());
        Uri requested = shadowOf(shadowOf(dm).getRequest(0)).getUri();
        // The request must target this server's /image path with id m2001b and download=1; the
        // message shows the URL on failure.
        assertTrue(requested.toString(), requested.toString().startsWith(base + "/image?") && "m2001b".equals(requested.getQueryParameter("id"))
                && "1".equals(requested.getQueryParameter("download")));
    }

    @Test
    public void aboutShowsVersionClientIdAndPrivacyLink() throws Exception {
        AboutActivity about = openFromDashboard("aboutLocalId", AboutActivity.class);
        TextView privacy = about.findViewById(R.id.aboutVictoryPrivacy);
        // The privacy text is filled only after the About answers arrive.
        waitFor(() -> privacy.getText().length() > 0);

        TextView version = about.findViewById(R.id.aboutVictoryVersion);
        // The version line is a fixed prefix plus the label AndroidUtils.getVersionLabel gives for
        // this activity.
        assertEquals("Версия " + aux.AndroidUtils.getVersionLabel(about), version.getText().toString());
        String clientId = ((TextView) about.findViewById(R.id.aboutVictoryClientId)).getText().toString();
        // 36 hex digits and hyphens, the length of a UUID string, then a space and more text; (?s)
        // lets the final .* cross line breaks.
        assertTrue(clientId, clientId.matches("(?s)Уникальный идентификатор приложения: [0-9a-f-]{36} .*"));
        URLSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.getText().length(), URLSpan.class);
        // Only the first link is checked: it must point at this server's /pages/privacy.
        assertEquals(base + "/pages/privacy", links[0].getURL());
    }

    @Test
    public void aboutPageIsShownWhenItsAnswersComeEarlyAndStaysWhenTheShortOneComesLast() throws Exception {
        // The first About screen is opened only for the intent it was launched with.
        AboutActivity first = openFromDashboard("aboutLocalId", AboutActivity.class);
        // About opened again: its answers come before its window is up.
        ActivityController<AboutActivity> again = Robolectric.buildActivity(AboutActivity.class, first.getIntent()).create();
        // Invoked directly with null for its other two arguments, the provider returns the
        // AboutViewModel for again's activity; the wait lasts until its LiveData holds a model
        // with html.
        AboutViewModel model = (AboutViewModel) new AboutActivityViewModelProvider(again.get(), null, null).invoke();
        waitFor(() -> model.getAbout().getValue() != null && model.getAbout().getValue().getHtmlData() != null);
        // Only now is the window brought up; the wait then shows the WebView loaded the page from
        // the value already held.
        WebView page = again.start().resume().visible().get().findViewById(R.id.aboutVictoryWebView);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);

        IAboutModel full = model.getAbout().getValue();
        // AboutImpl's two answers come in no fixed order: here the one without the page comes after the full one.
        model.onResponse(new AboutModel(full.getClientIdData(), full.getVersionData(), full.getPrivacyPolicy(), null));
        shadowOf(Looper.getMainLooper()).idle();
        // The html from the full answer must stay after the short answer is handled.
        assertEquals(full.getHtmlData(), model.getAbout().getValue().getHtmlData());
    }
}
