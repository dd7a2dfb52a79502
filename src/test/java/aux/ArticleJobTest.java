package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MainLooper.nextStarted;
import static testsupport.MainLooper.waitFor;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.Incision;
import ru.belrolia.reader4.event.IncisionDataExpandEvent;
import ru.belrolia.reader4.data.StubNativeAdsWrapper;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.Poll;
import ru.belrolia.reader4.fragment.ArticleFragment;
import ru.belrolia.victory75.R;
import stubs.server.NewsApiServer;
import testsupport.StandInApi;

/** The article job: an article of the feed opens in the article screen and its body items show. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobTest {
    /**
     * Assigned afresh in start() for every test and stopped in stop(), so no test sees another's
     * server.
     */
    private NewsApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // The server comes up first; the handshake and the cache clearing follow it in this order.
        server = StandInApi.start();
        ApiConstants.requestHandshake();
        // The engine's files outlive a test: no article cached by another test is read here.
        ApiEngineHelper.getInstance().clearArticlesCache(app);
    }

    @After
    public void stop() {
        // Pairs with start(): each test gets its own server instance.
        server.stop();
    }

    /** The feed's blocks in the engine's cache, as the feed screen loads them. */
    private void loadFeed(String feedId) throws InterruptedException {
        // Loading is asynchronous, so this returns only once the feed's bundle holds at least one
        // article.
        FeedSelection.getInstance().loadFeed(feedId, 1);
        waitFor(() -> !FeedSelection.getInstance().getArticleBundle(feedId).getList().isEmpty());
    }

    /**
     * Scans every fragment of the activity for an ArticleFragment whose article is already set and
     * has the given id. It returns null while the pager has not yet created that page or not yet
     * assigned its article, so waitFor can keep polling. articleId must not be null, because
     * equals is called on it.
     */
    private static ArticleFragment shownFragment(ArticleActivity activity, String articleId) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleFragment && ((ArticleFragment) f).article != null
                    && articleId.equals(((ArticleFragment) f).article.getId())) return (ArticleFragment) f;
        }
        return null;
    }

    /**
     * Reads one view type per adapter position, from 0 to getItemCount() - 1, so the result has
     * the same order and length as the body.
     */
    private static List<Integer> viewTypes(ArticleBodyAdapter adapter) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) types.add(adapter.getItemViewType(i));
        return types;
    }

    /** The article screen opened on an article of a feed, as NewsRootFragment opens it on OpenArticles; its page once shown. */
    private ArticleFragment openArticle(String feedId, String articleId) throws Exception {
        // The feed is loaded first so its articles are already in the cache when the article
        // screen starts.
        loadFeed(feedId);
        StarterActivity.StarterActivityBuilder builder = new StarterActivity.StarterActivityBuilder(ArticleActivity.class);
        builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.putIntegerExtra("article_parent_source", 0);
        builder.putSerializableExtra("feed", ApiConstants.findFeed(feedId));
        builder.putStringExtra("ArticleId", articleId);
        // Under Robolectric the start is only recorded: the next two lines take the recorded
        // intent and build the activity from it.
        builder.build().run();
        Intent started = shadowOf(app).getNextStartedActivity();
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, started).setup().get();

        // The && chain short-circuits, so recyclerView is only read once a matching fragment
        // exists. The poll ends when the page has laid out at least one body row.
        waitFor(() -> shownFragment(activity, articleId) != null && shownFragment(activity, articleId).recyclerView != null
                && shownFragment(activity, articleId).recyclerView.getChildCount() > 0);
        // Looked up once more, since the lambda's result cannot be kept.
        return shownFragment(activity, articleId);
    }

    @Test
    public void anArticleOfTheFeedOpensWithItsBodyItems() throws Exception {
        ArticleFragment page = openArticle("main", "1002");
        ArticleActivity activity = (ArticleActivity) page.getActivity();
        // The pager shows index 1, the second page, so it opened on the requested article and not
        // on the first one.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("1002", activity.articleId);
        // headline, publication date, html, media, poll, tags, then the references: space, title, linked article
        assertEquals(List.of(80, 320, 10, 30, 280, 360, 160, 170, 20), viewTypes(page.adapter));
        // Position 0 is type 80, so its holder is a FirstMediaBodyHolder and the cast holds.
        FirstMediaBodyHolder headline = (FirstMediaBodyHolder) page.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Жители выберут название нового сквера", headline.titleText.getText().toString());

        // A page whose view is built again without a new fragment (detached, then attached) shows its body again.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(List.of(80, 320, 10, 30, 280, 360, 160, 170, 20), viewTypes(page.adapter));

        // An ad slot's position gives the id of the article before it.
        ArticlePagerAdapter pages = new ArticlePagerAdapter(activity.getSupportFragmentManager(), activity);
        pages.items.addAll(List.of(activity.adapter.getItems().get(0), new StubNativeAdsWrapper(0, 0), activity.adapter.getItems().get(1)));
        // Position 1 is the ad slot, and the id it reports is that of the article at position 0.
        assertEquals(((ArticleFull) activity.adapter.getItems().get(0)).getId(), pages.getArticleId(1));
    }

    /** A reaction's count; its image and the chosen mark stand before and after it. */
    private static TextView reactionCount(RecyclerView list, int row, int unit) {
        // Returns null when the row is not bound yet or its holder is of another kind, which lets
        // waitFor retry. unit is the index of the reaction cell inside the reactions view, and the
        // cell's child 1 is the count.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        return holder instanceof ReactionsViewHolder ? (TextView) ((ViewGroup) ((ReactionsViewHolder) holder)
                .getReactionsView().getChildAt(unit)).getChildAt(1) : null;
    }

    /**
     * The count's parent is the reaction cell, whose child 0 is the image. The Robolectric shadow
     * reports the resource id the drawable was created from, so it can be compared with R.drawable
     * ids.
     */
    private static int shownImage(View count) {
        ViewGroup cell = (ViewGroup) count.getParent();
        return shadowOf(((ImageView) cell.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theLikeRowAndTheReactionsShowTheServersCountsAndATapSendsOneAndTheCommentsBelowShow() throws Exception {
        ArticleFragment page = openArticle("news", "1004");
        RecyclerView list = page.recyclerView;
        // Finds the first like row (type 190), which must be followed directly by the reactions
        // row (type 370).
        int row = viewTypes(page.adapter).indexOf(190);
        assertEquals(370, (int) viewTypes(page.adapter).get(row + 1));
        // Scrolling to the reactions row brings both it and the like row above it into the
        // laid-out range.
        list.scrollToPosition(row + 1);
        // No tap: the counts are fetched as the rows are bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(row) instanceof LikeDislikeHolder
                && "40".contentEquals(((LikeDislikeHolder) list.findViewHolderForAdapterPosition(row)).likeButton.getText()));
        // Child 2 is the third reaction cell; the server's count for it is 9.
        waitFor(() -> reactionCount(list, row + 1, 2) != null && "9".contentEquals(reactionCount(list, row + 1, 2).getText()));
        assertEquals(R.drawable.emoji_wow_button, shownImage(reactionCount(list, row + 1, 2)));
        ((View) reactionCount(list, row + 1, 2).getParent()).performClick();
        // The chosen reaction shows its own image and the mark under it.
        waitFor(() -> "10".contentEquals(reactionCount(list, row + 1, 2).getText()));
        // The tap raised the count from 9 to 10 and switched the cell to its "on" drawable.
        assertEquals(R.drawable.emoji_wow_button_on, shownImage(reactionCount(list, row + 1, 2)));
        ViewGroup chosen = (ViewGroup) reactionCount(list, row + 1, 2).getParent();
        // Child 2 of the cell is the mark. It is visible on the chosen cell, while the first
        // cell's mark stays invisible, so only one reaction is marked.
        assertEquals(View.VISIBLE, chosen.getChildAt(2).getVisibility());
        assertEquals(View.INVISIBLE, ((ViewGroup) ((ViewGroup) chosen.getParent()).getChildAt(0)).getChildAt(2).getVisibility());
        // The comments summary just below, bound while the rows above changed, shows the server's comments, most liked first.
        int comments = viewTypes(page.adapter).indexOf(400);
        // The comments summary (type 400) sits directly after the reactions row.
        assertEquals(row + 2, comments);
        list.scrollToPosition(comments);
        // Waits until the summary holder is bound and its inner adapter holds the server's 2
        // comments.
        waitFor(() -> list.findViewHolderForAdapterPosition(comments) instanceof ArticleCommentsViewHolder
                && ((ArticleCommentsViewHolder) list.findViewHolderForAdapterPosition(comments)).adapter.getItemCount() == 2);
        ArticleCommentsViewHolder summary = (ArticleCommentsViewHolder) list.findViewHolderForAdapterPosition(comments);
        // The most liked comment comes first in the summary's list.
        assertEquals("See you at the semifinal.", summary.adapter.comments.get(0).getBody());
    }

    private static void assertReadable(TextView text, View background) {
        // Text and background must have a contrast ratio of at least 4.5 to 1. The background must
        // be a ColorDrawable, or the cast throws.
        assertTrue(ColorUtils.calculateContrast(text.getCurrentTextColor(), ((ColorDrawable) background.getBackground()).getColor()) >= 4.5);
    }

    @Test
    public void incisionAndRelatedArticleTextsAreReadableInBothThemes() throws Exception {
        // Article 1001 is taken from the cached feeds because its body holds both an incision and
        // a linked article.
        ArticleFull article = article(articles(), "1001");
        FrameLayout parent = new FrameLayout(app);
        // theme takes the values 0 and 1, so every check below runs once per theme.
        for (int theme = 0; theme <= 1; theme++) {
            // A fresh adapter for each theme, so nothing set in the first pass carries into the
            // second.
            ArticleBodyAdapter adapter = new ArticleBodyAdapter(app);
            adapter.insertAds(article.getBody());
            adapter.setTheme(theme);
            RecyclerView.ViewHolder incision = adapter.onCreateViewHolder(parent, 290);
            // indexOf gives the first position of type 290, and the holder is bound to that item.
            adapter.onBindViewHolder(incision, viewTypes(adapter).indexOf(290));
            assertReadable(((IncisionBodyHolder) incision).descrTextView, ((IncisionBodyHolder) incision).backgroundLayout);
            assertReadable(((IncisionBodyHolder) incision).titleTextView, ((IncisionBodyHolder) incision).backgroundLayout);
            // Its "read also" opens the incision in a sheet, which follows the theme too.
            ArticlePresenter sheet = new ArticlePresenter(app, R.style.IncisionBottomSheetDialogTheme);
            // The first Incision in the body; get() throws if the article has none.
            Object item = article.getBody().stream().filter(Incision.class::isInstance).findFirst().get();
            sheet.updateContent(new IncisionDataExpandEvent((Incision) item, theme));
            assertReadable(sheet.bodyView, (View) sheet.bodyView.getParent());
            RecyclerView.ViewHolder linked = adapter.onCreateViewHolder(parent, 20);
            // The same pattern for the linked article row (type 20): create it by type, then bind
            // it to its first position.
            adapter.onBindViewHolder(linked, viewTypes(adapter).indexOf(20));
            assertReadable(((LinkedArticleViewHolder) linked).bodyTextView, ((LinkedArticleViewHolder) linked).backgroundLayout);
            // Each pass releases its adapter before the next one builds another.
            adapter.release();
        }
    }

    @Test
    public void aTagOpensItsFeedWhereARowOpensTheTappedArticle() throws Exception {
        ArticleFragment page = openArticle("main", "1001");
        RecyclerView body = page.recyclerView;
        // Finds the tags row (type 360) and scrolls there so that its holder gets bound.
        int tags = viewTypes(page.adapter).indexOf(360);
        body.scrollToPosition(tags);
        waitFor(() -> body.findViewHolderForAdapterPosition(tags) != null);
        // Collects every descendant of the tags view whose text matches; the first match is the
        // one tapped.
        ArrayList<android.view.View> city = new ArrayList<>();
        ((TagsBodyViewHolder) body.findViewHolderForAdapterPosition(tags)).tagsView
                .findViewsWithText(city, "Город", android.view.View.FIND_VIEWS_WITH_TEXT);
        city.get(0).performClick();

        // The tag screen is built from the intent the tag's click started.
        TagActivity tagFeed = Robolectric.buildActivity(TagActivity.class, nextStarted(app)).setup().get();
        // Waits until the tag feed lists its 2 rows.
        waitFor(() -> tagFeed.newsList.getChildCount() == 2);
        // The tag "city" lists 1001, then 1002: a tap on the second row opens 1002 from the tag feed.
        tagFeed.newsList.getChildAt(1).performClick();
        Intent opened = nextStarted(app);
        assertEquals("1002", opened.getStringExtra("ArticleId"));
        // The source extra is 60 when the article is opened from the tag feed, where the feed path
        // in openArticle sends 0.
        assertEquals(60, opened.getIntExtra("article_parent_source", 0));
    }

    /** Each full article of the feeds, as the article screen reads them from the engine's cache. */
    private List<ArticleFull> articles() throws InterruptedException {
        // Both feeds are loaded, so the list covers the articles of main and news together.
        List<ArticleFull> all = new ArrayList<>();
        for (String feed : new String[]{"main", "news"}) {
            loadFeed(feed);
            // Each bundle entry is cast to ArticleFull; any other kind of entry would throw here.
            for (Object a : FeedSelection.getInstance().getArticleBundle(feed).getList()) all.add((ArticleFull) a);
        }
        return all;
    }

    private static ArticleFull article(List<ArticleFull> all, String id) {
        // Linear search; returns null when no article has the id.
        for (ArticleFull a : all) if (id.equals(a.getId())) return a;
        return null;
    }

    @Test
    public void eachBodyKindParsesToItsModelAndPicksItsHolder() throws Exception {
        ArticleBodyAdapter adapter = new ArticleBodyAdapter(app);
        // The holders are inflated into a parent whose context is a set-up activity, not the
        // application.
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get());
        // A sorted set drops repeated model, type and holder triples, so the comparison ignores
        // order and how often a kind occurs.
        java.util.TreeSet<String> kinds = new java.util.TreeSet<>();
        for (ArticleFull article : articles()) {
            // One adapter is reused for all articles; insertAds gives it each article's body in
            // turn before its positions are read.
            adapter.insertAds(article.getBody());
            for (int i = 0; i < adapter.getItemCount(); i++) {
                int type = adapter.getItemViewType(i);
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, type);
                adapter.onBindViewHolder(holder, i);
                // Each entry joins the model's class, the view type and the holder's class, so it
                // ties one body kind to the holder its type picks.
                kinds.add(adapter.getBodyItems().get(i).getClass().getSimpleName() + " " + type + " " + holder.getClass().getSimpleName());
            }
        }
        // The set must match exactly: a kind the fixtures no longer hold, or a type that picks
        // another holder, fails the test.
        assertEquals(new java.util.TreeSet<>(List.of(
                "Author 350 AuthorBodyHolder", "BodyItem 10 HtmlBodyHolder", "BodyItem 30 MediaViewHolder",
                "CommentsBodyItem 400 ArticleCommentsViewHolder", "DateTimeBodyItem 310 DateTimeHolder", "DateTimeBodyItem 320 DateTimeHolder",
                "EpisodeBodyItem 110 AudioViewHolder", "HeadlineBodyItem 80 FirstMediaBodyHolder",
                "Incision 290 IncisionBodyHolder", "LeadBodyItem 340 HtmlBodyFormatHolder",
                "LikeDislikeBodyItem 190 LikeDislikeHolder", "LinkedArticleItem 20 LinkedArticleViewHolder",
                "Poll 280 PollItemViewHolder", "Quiz 95 QuizMediaBodyHolder", "QuoteItem 90 QuoteHolder",
                "ReactionsBodyItem 370 ReactionsViewHolder", "SpaceItem 160 SpaceItemViewHolder",
                "TagsBodyItem 360 TagsBodyViewHolder", "TitleItem 170 BlockTitleBodyHolder")), kinds);
    }

    @Test
    public void aPollAnswerIsKeptByTheEngineAndReadBackWithTheArticle() throws Exception {
        ArticleFull article = article(articles(), "1002");
        Poll poll = null;
        // The loop keeps the last Poll in the body; if there is none, poll stays null.
        for (IBodyItem item : article.getBody()) if (item instanceof Poll) poll = (Poll) item;
        PollItemViewHolder holder = new PollItemViewHolder(android.view.LayoutInflater.from(app)
                .inflate(ru.belrolia.victory75.R.layout.item_body_poll, new FrameLayout(app), false));
        holder.bind(poll);
        // Taps the answer view tagged "a2".
        holder.pollView.findViewWithTag("a2").performClick();
        ApiEngineHelper engine = ApiEngineHelper.getInstance();
        // The vote is written off the main thread, so the test waits until the engine reports that
        // answer as selected.
        waitFor(() -> engine.isPollAnswerSelected(app, "rianpoll1a2"));
        assertEquals(1, engine.getPollVotesAnswer(app, "rianpoll1a2"));

        Poll readBack = null;
        // The article is read back from the engine for issuer "rian" and id 1002, keeping its last
        // Poll again.
        for (IBodyItem item : ApiEngineHelper.getInstance().loadArticleFull(app, "rian", "1002").getBody()) {
            if (item instanceof Poll) readBack = (Poll) item;
        }
        // The answer at index 1 carries both the selection and the single vote; the answer at
        // index 0 keeps 0 votes.
        assertTrue(readBack.getAnswers().get(1).selected);
        assertEquals(1, readBack.getAnswers().get(1).getVotes());
        assertEquals(0, readBack.getAnswers().get(0).getVotes());
        // The reopened poll marks the chosen answer.
        holder.bind(readBack);
        // Bound again to the read-back poll, the chosen answer shows a check mark and its count,
        // and the other answer shows only its count.
        assertEquals("✓ Липовый сквер (1)", ((TextView) holder.pollView.findViewWithTag("a2")).getText().toString());
        assertEquals("Сквер у реки (0)", ((TextView) holder.pollView.findViewWithTag("a1")).getText().toString());
    }

    private static void onWorker(Runnable r) throws Exception {
        // Runs r on a fresh thread and blocks the caller for at most 10000 ms until it ends.
        Thread t = new Thread(r);
        t.start();
        t.join(10000);
    }

    @Test
    public void likeAndDislikeCountsComeFromTheReactionsSource() throws Exception {
        String url = server.getBaseUrl() + "/page?id=1001";
        ApiEngineHelper engine = ApiEngineHelper.getInstance();
        // The counts of the article, fetched and kept by the engine.
        onWorker(new LikeDislikeFetcher(new ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem("1001", "rian", url)));
        assertEquals(12, engine.loadLikeDislikeItem(app, "rian", "1001").getLike());

        // The reader's reaction counts once: a tap on the first reaction, then on dislike instead.
        ru.belrolia.reader4.data.article.body.ReactionsBodyItem reactions = ReactionsParser.INSTANCE.createItem("1001", "rian", url);
        ru.belrolia.reader4.ui.view.ReactionsView reactionsView = new ru.belrolia.reader4.ui.view.ReactionsView(app, null);
        reactionsView.setData(reactions);
        // Taps the first reaction; its count goes from 12 to 13 once it is on.
        reactionsView.getChildAt(0).performClick();
        waitFor(() -> reactions.getReactionUnits().get(0).isOn());
        assertEquals(13, reactions.getReactionUnits().get(0).getNumber());
        LikeDislikeHolder holder = new LikeDislikeHolder(android.view.LayoutInflater.from(app)
                .inflate(ru.belrolia.victory75.R.layout.item_body_like_dislike, new FrameLayout(app), false));
        // The holder is bound to the item the engine keeps, so the dislike tap works on the stored
        // counts.
        holder.bind(engine.loadLikeDislikeItem(app, "rian", "1001"));
        holder.dislikeButton.performClick();
        // The dislike reaches the engine asynchronously. The like count stays at 12, and the
        // selected state becomes 20.
        waitFor(() -> engine.loadLikeDislikeItem(app, "rian", "1001").getDislike() == 1);
        assertEquals(12, engine.loadLikeDislikeItem(app, "rian", "1001").getLike());
        assertEquals(20, engine.loadLikeDislikeItem(app, "rian", "1001").getSelectedState());
    }

    @Test
    public void anUnknownItemKindOrATimeThatIsNoNumberIsSkipped() {
        ArticleFull article = new ArticleFull();
        // mContent is set directly, so getBody parses this JSON with no server involved.
        article.mContent = "[{\"type\":\"hologram\",\"html\":\"<p>?</p>\"},{\"type\":\"html\",\"html\":\"<p>Текст</p>\"}]";
        assertEquals(1, article.getBody().size());
        // Only the html item survives, with its int type of 10.
        assertEquals(10, article.getBody().get(0).getIntType());
        // So are an event and a date whose times are no number: the text after them still shows.
        ArticleFull timed = new ArticleFull();
        // Neither startAt nor unix is numeric, so the event and the publication date are dropped.
        timed.mContent = "[{\"type\":\"event\",\"event\":{\"title\":\"Матч\",\"startAt\":\"скоро\"}},"
                + "{\"type\":\"publicationDateTime\",\"publicationDateTime\":{\"unix\":\"вчера\"}},{\"type\":\"html\",\"html\":\"<p>Текст</p>\"}]";
        assertEquals(1, timed.getBody().size());
        assertEquals(10, timed.getBody().get(0).getIntType());
    }
}
