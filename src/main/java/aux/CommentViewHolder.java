/*
 * An abstract RecyclerView holder that keeps the comment it shows and records which theme value
 * was last applied to it.
 */
package aux;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.data.comment.IComment;

public abstract class CommentViewHolder extends RecyclerView.ViewHolder {
    public IComment comment;

    public int theme;
    public boolean themeApplied;

    public CommentViewHolder(View v) {
        super(v);
    }

    /**
     * Stores the theme and sets the applied flag; no code here ever clears themeApplied.
     */
    public void setTheme(int theme) {
        this.theme = theme;
        this.themeApplied = true;
    }
}
