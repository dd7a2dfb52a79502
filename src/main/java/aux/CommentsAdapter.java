/*
 * Holds its own list of comments and a theme. setComments and setTheme each refresh every row, and
 * binding writes the comment's body into a plain TextView coloured for the theme.
 */
package aux;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.data.comment.Comment;

/**
 * The popular comments shown in an article body: one text row per comment, coloured by theme.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    public final Context context;
    public final List<Comment> comments = new ArrayList<>();
    public int theme;
    /**
     * The article id and issuer are only stored by this adapter.
     */
    public String articleId;
    public String articleIssuer;

    public CommentsAdapter(Context context) {
        this.context = context;
    }

    public void setTheme(int theme) {
        this.theme = theme;
        notifyDataSetChanged();
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleIssuer(String articleIssuer) {
        this.articleIssuer = articleIssuer;
    }

    /**
     * Copies the given items, so later changes to the caller's list don't show until this is
     * called again; the list must not be null.
     */
    public void setComments(List<Comment> list) {
        comments.clear();
        comments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code as full-width TextViews, so no layout file is inflated.
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CommentViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        Comment comment = comments.get(position);
        // The holder gets the comment and theme first; the text colour then follows the adapter's
        // current theme.
        holder.comment = comment;
        holder.setTheme(theme);
        TextView view = (TextView) holder.itemView;
        view.setText(comment.getBody());
        view.setTextColor(ThemeColors.getArticleTextColor(context, theme));
    }
}
