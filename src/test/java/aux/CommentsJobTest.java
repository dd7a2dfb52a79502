package aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MainLooper.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.data.article.body.CommentsBodyItem;
import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.data.comment.CommentsOldResponse;
import ru.belrolia.reader4.data.comment.IComment;
import ru.belrolia.reader4.event.comments.IncomingChatCommentResult;
import ru.belrolia.reader4.event.comments.IncomingPopularCommentsResult;
import ru.belrolia.reader4.fragment.CommentsListFragment;
import ru.belrolia.victory75.R;
import stubs.server.NewsApiServer;
import testsupport.StandInApi;

/** The comments job: an article's comments summary lists the server's comments, opens the comments screen, which lists them all, and a new comment arrives through its chat. */
@RunWith(RobolectricTestRunner.class)
public class CommentsJobTest {
    private NewsApiServer server;
    private String base;
    /**
     * null until the bus delivers a result to the handler below; each test starts from a fresh
     * instance with null fields.
     */
    private IncomingPopularCommentsResult popular;
    private IncomingChatCommentResult chat;

    @Before
    public void start() throws Exception {
        server = StandInApi.start();
        base = server.getBaseUrl();
        ApiConstants.requestHandshake();
        // Registering this instance lets the bus call the two handler methods below.
        EventBusHolder.getInstance().register(this);
    }

    @After
    public void stop() {
        // Unregistered first, so events still in flight don't reach a finished test.
        EventBusHolder.getInstance().unregister(this);
        server.stop();
    }

    /**
     * Keeps only the latest result; a later event overwrites an earlier one.
     */
    public void onEventMainThread(IncomingPopularCommentsResult event) {
        popular = event;
    }

    public void onEventMainThread(IncomingChatCommentResult event) {
        chat = event;
    }

    /**
     * Sends form as a UTF-8 POST body to base + path and returns the HTTP status. The stream is
     * closed before getResponseCode() reads the answer.
     */
    private int post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    /**
     * Every entry must be a Comment, or the cast throws.
     */
    private static List<String> bodies(List<? extends IComment> comments) {
        List<String> list = new ArrayList<>();
        for (IComment c : comments) list.add(((Comment) c).getBody());
        return list;
    }

    @Test
    public void summaryListsCommentsOpensScreenAndChatBringsNewComment() throws Exception {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ArticleCommentsViewHolder holder = new ArticleCommentsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_body_comments, parent, false));
        // Setting the item makes the holder fetch the popular comments of issuer "demo" and
        // article 1001, whose result arrives through the popular handler.
        holder.setItem(new CommentsBodyItem("demo", "1001"));
        waitFor(() -> popular != null);
        // As the article screen hands the result on: the two most liked, the reply first.
        holder.showComments(popular.getArticleId(), popular.isCommentingOpen(), popular.getComments());
        assertEquals(List.of("Agree with Anna.", "First thoughts on the parade."), bodies(holder.adapter.comments));

        holder.discussButton.performClick();
        // peek leaves the recorded start in place, so the next line can take it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CommentsActivity> screen = Robolectric.buildActivity(CommentsActivity.class, intent).setup();
        assertEquals("1001", screen.get().articleId);
        // The list fragment is found by its class name used as tag.
        CommentsListFragment list = (CommentsListFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag(CommentsListFragment.class.getName());
        // The screen lists all the article's comments, most liked first.
        waitFor(() -> list.adapter.getItemCount() == 3);
        assertEquals(List.of("Agree with Anna.", "First thoughts on the parade.", "A quiet note."), bodies(list.adapter.comments));
        Thread.sleep(500); // the socket opens and joins the article's chat

        // The server answers the form post with 200 and then pushes the new comment to the
        // article's chat.
        assertEquals(200, post("/comments?issuer=demo&id=1001", "body=Hello+from+the+test&user=Gleb"));
        waitFor(() -> chat != null);
        // The chat result carries the article's id, 1001, through getCommentId.
        assertEquals("1001", chat.getCommentId());
        assertTrue(bodies(chat.getComments()).contains("Hello from the test"));
        waitFor(() -> bodies(list.adapter.comments).contains("Hello from the test"));
        // The screen is taken through pause, stop and destroy before the test ends.
        screen.pause().stop().destroy();
    }

    @Test
    public void replyCarriesItsParentAndCommentsWithoutReactionsGetOne() {
        // The repository call returns its response directly, without going through the event bus.
        CommentsOldResponse response = CommentsRepository.fetchPopularComments("demo", "1001", 0);
        assertTrue(response.isCommentingOpen());
        Comment reply = response.getComments().get(0);
        assertEquals("c2", reply.getId());
        // The first comment, c2, is a reply whose parent is c1.
        assertEquals("c1", reply.getParent().getId());
        // c2 had no reactions of its own, so it gets a reactions object keyed by its own id.
        assertEquals("c2", reply.getReactions().getArticleId());
        // The second comment is not a reply, so its parent is null.
        assertNull(response.getComments().get(1).getParent());
    }

    @Test
    public void closedCommentingAndUnknownSourceAndFramesWithoutArticle() {
        // Article 1002 has commenting closed and no comments.
        CommentsOldResponse closed = CommentsRepository.fetchPopularComments("demo", "1002", 2);
        assertTrue(!closed.isCommentingOpen() && closed.getComments().isEmpty());
        // A join frame yields an empty string, while a frame whose message has a numeric obj_id
        // yields that id as text.
        assertEquals("", CommentParser.parseMessage("demo", "{\"type\":\"chat_user_join\"}"));
        assertEquals("1001", CommentParser.parseMessage("demo", "{\"message\":{\"obj_id\":1001}}"));
        // A one-letter heartbeat frame is passed over; it does not fail the socket's listener.
        new CommentsActivity().new CommentsSocketListener().onMessage(null, "h");
    }
}
