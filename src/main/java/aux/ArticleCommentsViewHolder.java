/*
 * Binds the comments block of an article inside a RecyclerView. setItem stores the article id and
 * issuer, passes them to the nested CommentsAdapter, starts a background fetch of popular comments
 * and applies the theme. The fetch result is posted as an IncomingPopularCommentsResult event.
 * showComments takes an id, a size flag and a list, and it changes nothing unless the id matches
 * the article last bound. The discuss button posts a start of CommentsActivity to the app's main
 * handler and sends a "ScreenView" analytics event.
 */
package aux;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.CommentsBodyItem;
import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.data.comment.CommentsOldResponse;
import ru.belrolia.reader4.event.comments.IncomingPopularCommentsResult;
import ru.belrolia.victory75.R;

public class ArticleCommentsViewHolder extends ArticleBodyViewHolder {

    public ImageView spaceImageView;
    public TextView titleView;
    public View separatorLine;
    public RecyclerView commentsList;
    public CommentsAdapter adapter;
    public Button discussButton;
    public View separatorView;
    /**
     * Both fields are null until setItem runs. They are read by the click listener, by the id
     * check in showComments and by the fetch thread.
     */
    public String articleId;
    public String articleIssuer;

    public ArticleCommentsViewHolder(View itemView) {

        super(itemView);

        spaceImageView = itemView.findViewById(R.id.item_body_space_image_view);

        titleView = itemView.findViewById(R.id.article_comment_title);
        titleView.setTypeface(FontCache.getInstance().getExtraBold());

        separatorLine = itemView.findViewById(R.id.article_comment_separator_line);

        adapter = new CommentsAdapter(itemView.getContext());
        commentsList = itemView.findViewById(R.id.article_comment_list);
        // The comments are laid out as a vertical list in normal order.
        commentsList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        commentsList.setAdapter(adapter);

        discussButton = itemView.findViewById(R.id.discuss_comment_button);
        discussButton.setTypeface(FontCache.getInstance().getBold());
        discussButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click before setItem, or for an item whose id or issuer is null or empty, does
                // nothing.
                if (!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(articleIssuer)) {
                    StarterActivity.StarterActivityBuilder builder = new StarterActivity.StarterActivityBuilder(CommentsActivity.class);
                    builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    builder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    builder.putStringExtra("ArticleId", articleId);
                    builder.putStringExtra("Issuer", articleIssuer);
                    StarterActivity commentsActivityStarter = builder.build();
                    // The activity start is posted to the main handler rather than run inline. The
                    // article id and issuer travel as the "ArticleId" and "Issuer" string extras.
                    ReaderApp.getInstance().getMainHandler().post(commentsActivityStarter);

                    Analytics.Builder analyticsBuilder = new Analytics.Builder();
                    analyticsBuilder.setSection(articleId);
                    analyticsBuilder.setScreen("Comments");
                    Analytics screenAnalytics = analyticsBuilder.build();
                    AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "ScreenView", screenAnalytics);
                }
            }
        });

        separatorView = itemView.findViewById(R.id.article_comment_separator_view);
    }

    @Override
    public void setupScheme() {

        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), mTheme));
        ThemeColors.setBlockSeparatorImage(spaceImageView, mTheme);

        adapter.setTheme(mTheme);

        // A theme value of 0 selects the _w_theme colors and drawable. Any other value, such as 1
        // or -1, selects the _b_theme ones.
        if(mTheme == 0){

            titleView.setTextColor(DrawableLoader.getColor(itemView.getContext(), R.color.article_comment_title_text_w_theme));
            separatorLine.setBackgroundColor(DrawableLoader.getColor(itemView.getContext(), R.color.article_comment_separator_color_w_theme));
            discussButton.setBackground(DrawableLoader.getDrawable(itemView.getContext(), R.drawable.article_comments_button_oval_corners_shape_w_theme));
            discussButton.setTextColor(DrawableLoader.getColor(itemView.getContext(), R.color.article_comments_button_text_w_theme));

        } else {

            titleView.setTextColor(DrawableLoader.getColor(itemView.getContext(), R.color.article_comment_title_text_b_theme));
            separatorLine.setBackgroundColor(DrawableLoader.getColor(itemView.getContext(), R.color.article_comment_separator_color_b_theme));
            discussButton.setBackground(DrawableLoader.getDrawable(itemView.getContext(), R.drawable.article_comments_button_oval_corners_shape_b_theme));
            discussButton.setTextColor(DrawableLoader.getColor(itemView.getContext(), R.color.article_comments_button_text_b_theme));
        }
    }
    /**
     * This must run before showComments. Until it does, articleId is null, so the id check in
     * showComments fails and every result is ignored.
     */
    public void setItem(CommentsBodyItem item) {

        articleId = item.getArticleId();
        articleIssuer = item.getArticleIssuer();
        adapter.setArticleId(articleId);
        adapter.setArticleIssuer(articleIssuer);

        // Load popular comments off the main thread and deliver them as an event
        new Thread(() -> {
            // The fields are read when the thread runs, not when setItem is called. The event
            // therefore carries the same id that was used for the fetch.
            String issuer = articleIssuer;
            String id = articleId;
            CommentsOldResponse response = CommentsRepository.fetchPopularComments(issuer, id, 2);
            // The result is posted from the background thread with its flag set to false, together
            // with the whole response.
            new IncomingPopularCommentsResult(id, false, response).post();
        }).start();

        // The theme is applied on the calling thread while the fetch may still be running. It uses
        // mTheme as already set on the base class.
        setupScheme();
    }

    public void showComments(String id, boolean isLarge, List<Comment> list) {

        // id must not be null here, or equals throws. A result for an article other than the one
        // now bound returns at this point and leaves the views as they are.
        if (!id.equals(articleId)) {
            return;
        }

        // A null list and a list of size 0 both count as empty.
        boolean emptyList = true;
        if (list != null && list.size() > 0) {
            emptyList = false;
        }
        // Every part is hidden first, so the branches below only turn parts on. The space image is
        // the one part that stays visible in all cases.
        spaceImageView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        separatorLine.setVisibility(View.GONE);
        commentsList.setVisibility(View.GONE);
        discussButton.setVisibility(View.GONE);
        separatorView.setVisibility(View.GONE);

        // Large with comments shows the title, line, list and discuss button. Small with comments
        // shows the same but with separatorView instead of the button. Large and empty shows only
        // the button. Small and empty shows only the space image.
        if (isLarge && !emptyList) {
            titleView.setVisibility(View.VISIBLE);
            separatorLine.setVisibility(View.VISIBLE);
            commentsList.setVisibility(View.VISIBLE);
            adapter.setComments(list);
            discussButton.setVisibility(View.VISIBLE);
        } else if (!isLarge && !emptyList) {
            titleView.setVisibility(View.VISIBLE);
            separatorLine.setVisibility(View.VISIBLE);
            commentsList.setVisibility(View.VISIBLE);
            adapter.setComments(list);
            separatorView.setVisibility(View.VISIBLE);
        } else if (isLarge && emptyList) {
            discussButton.setVisibility(View.VISIBLE);
        }
    }
}
